/*
 * Sends one HTTP GET per article map to a ping URL built from the article code, the package and
 * the device's Wi-Fi MAC address as uid. The URL's query is parsed back into name-value pairs, and
 * those pairs are passed again as request parameters. Responses are discarded, and the task's
 * result is always null.
 */
package jp.co.brimeren.woman.topics.task;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;

import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.util.AppUtils;
import jp.co.brimeren.woman.topics.util.RequestParams;
import jp.co.brimeren.woman.topics.util.SimpleHttpClient;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public class PingTask_NotUse extends android.os.AsyncTask<HashMap<String, String>, Integer, String>
    implements DialogInterface.OnCancelListener {

    final String TAG = "PingTask";
    final int PORT = 80;
    private Context context;
    private AsyncTask.AsyncTaskCompleteListener listener = null;

    public PingTask_NotUse(Context context) {
        this.context = context;
    }
    
    public void setListener(AsyncTask.AsyncTaskCompleteListener listener) {
        this.listener = listener;
    }
    
    public AsyncTask.AsyncTaskCompleteListener getListener() {
        return this.listener;
    }

    @Override
    protected void onPreExecute() {
    }

    // AsyncTask<Params, Progress, Result>
    // : doInBackground(Params...) <- execute,  onPostExecute(Result)
    //                 onProgressUpdate(Progress...) <- publishProgress
    @Override
    protected String doInBackground(HashMap<String, String>... newsData) {

        // The value ping returns is dropped; a failed request only requests cancellation, and the
        // loop goes on to the next article.
        for (int i = 0; i < newsData.length; i++) {
            Uri uri = buildPingUri(newsData[i]);
            ping(uri);
        }

        return null;
    }

    /**
     * The query pairs are decoded as UTF-8 from the URL and added again as params. For example, a
     * URL ending in ?newscode=A&uid=B gives the params newscode=A and uid=B.
     */
    private String ping(Uri uri) {                
        String response = null;

        SimpleHttpClient httpClient = new SimpleHttpClient();
        httpClient.addHeader("X_EXNEWS_VERSION", AppUtils.getVersionName(context));
        httpClient.addHeader("User-Agent", "Excite Woman topics for Android "
                + AppUtils.getVersionName(context));
        try{
            List<NameValuePair> queries = 
                URLEncodedUtils.parse(URI.create(uri.toString()), "UTF-8");

            RequestParams httpParams = new RequestParams();
            
            for(int i = 0; i < queries.size(); i++){
                httpParams.put(queries.get(i).getName(), queries.get(i).getValue());
            }
            
            HttpResponse res = httpClient.get(uri.toString(), httpParams);

            // Read Response
            final StatusLine status = res.getStatusLine();

            HttpEntity entity = null;
            // Any status below 300 counts as success; otherwise the response stays null.
            if (status.getStatusCode() < 300) {
                HttpEntity temp =  res.getEntity();
                if (temp != null) {
                    entity  = new BufferedHttpEntity(temp);
                }
            }
            response = entity != null ? EntityUtils.toString(entity) : null;
        } catch (IOException e) {
            // cancel(false) only marks the task as cancelled, so the remaining pings in
            // doInBackground still run.
            onCancel(null);
        }
        return response;
    }

    private Uri buildPingUri(HashMap<String, String> newsData) {
        final String newsCode = newsData.get("article_code");
        final String category = newsData.get("package");
        final String wifiMacAddress = getWifiMacAddress();
        HashMap<String, String> params = new HashMap<String, String>() {
            {    
                put("newscode", newsCode);
                put("package_category", category);
                put("uid", wifiMacAddress);
            }
        };
        
        Uri pingUri = NewsContract.Ping.buildPingUri(params);

        return pingUri;
    }

    /**
     * Reads the MAC address from the current Wi-Fi connection info; buildPingUri sends it as uid.
     */
    private String getWifiMacAddress() {
        WifiManager manager = (WifiManager) 
                context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = manager.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        return macAddress;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(String result) {
    }

    /**
     * The dialog's cancel maps to cancel(false), which does not interrupt a request that is in
     * progress.
     */
    public void onCancel(DialogInterface dialog) {
        cancel(false);
    }
}
