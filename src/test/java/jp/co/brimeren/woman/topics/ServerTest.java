package jp.co.brimeren.woman.topics;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import server.TopicsServer;

/** A test class whose screens talk to the server stand-in: started through TestHost before its tests, stopped after. */
public abstract class ServerTest {
  protected static TopicsServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }
}
