/*
 * Builds the TopicsApi client through the same ApiModule provider chain the app uses, with its
 * connectivity, API-parameter and maintenance interceptors. A server started for each test serves
 * the requests. The tests check that user codes are issued in sequence and that a request made
 * with no active network fails with NotConnectedException.
 */
package app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.NetworkChecker;
import app.api2.TopicsApi;
import app.billing.genre.PaymentHistoryItemDeserializer;
import app.module.interceptor.ApiParamsInterceptor;
import app.module.interceptor.ConnectivityInterceptor;
import app.module.interceptor.MaintenanceInterceptor;
import jp.co.brimeren.woman.topics.api.exception.NotConnectedException;
import server.TopicsServer;

/** The API client as ApiModule builds it, against the server stand-in at the base URL setting. */
@RunWith(RobolectricTestRunner.class)
public class ApiModuleTest {
  private TopicsServer server;
  private ConnectivityManager connectivity;
  private TopicsApi api;

  @Before
  public void setUp() throws Exception {
    server = TopicsServer.start();
    // The base URL property must be set before provideRetrofit runs, so the client points at this
    // test's server.
    System.setProperty("api.base_url", server.baseUrl());
    connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    ApiModule module = new ApiModule();
    // Each provider's output feeds the next one: the interceptors go into the OkHttp client, and
    // that client and the Gson built with the payment-history deserializer go into Retrofit.
    api = module.provideTopicsApi(module.provideRetrofit(
        module.provideOkHttpClient(module.provideLoggingInterceptor(),
            new ConnectivityInterceptor(new NetworkChecker(connectivity)),
            new ApiParamsInterceptor(), new MaintenanceInterceptor()),
        module.provideGson(new PaymentHistoryItemDeserializer())));
  }

  @After
  public void tearDown() {
    server.stop();
    // Clearing the property keeps this server's address from leaking into later tests.
    System.clearProperty("api.base_url");
  }

  @Test
  public void issuesUserCodesFromTheServer() {
    // Each getUserIssue call gets the next code from the server: user1, then user2.
    assertEquals("user1", api.getUserIssue().blockingGet().getValue());
    assertEquals("user2", api.getUserIssue().blockingGet().getValue());
  }

  @Test
  public void offlineRequestFailsBeforeItIsSent() throws Exception {
    // A null active network makes the connectivity check fail the request with
    // NotConnectedException.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    api.getUserIssue().test().awaitDone(5, TimeUnit.SECONDS).assertError(NotConnectedException.class);
    // The server's follows record stays empty.
    assertTrue(server.follows.isEmpty());
  }
}
