/*
 * Sends form-encoded POST requests to a mail API with basic authentication and wraps one such send
 * in an AsyncTask for the password-reset screen. SendEmailTask shows the callback's dialog, builds
 * the message fields from AppSettings and its own subject and body, calls sendRequest off the main
 * thread, then dismisses the dialog and shows a success or error toast. A non-empty response body
 * is the only success signal.
 */
package app.util;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.callback.ResetEmailCallback;
import app.lockx.R;
import app.lockx.activity.ResetPasswordActivity;
import app.lockx.applist.AppSettings;

import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MailgunClient {


    /**
     * Returns the response body on a 2xx status and null on an empty URL, a non-2xx status or any
     * exception, including a null values map.
     */
    public String sendRequest(String url, HashMap<String, String> values) {

        if (TextUtils.isEmpty(url))
            return null;
        // A new client is built per call, each with an interceptor that adds the basic-auth header
        // to every request.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        AuthInterceptor authenticationInterceptor = new AuthInterceptor("api", "YOUR_MAILGUN_API_KEY");
        httpClient.addInterceptor(authenticationInterceptor);
        OkHttpClient client = httpClient.build();
        Response response = null;
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());

            }

            Request.Builder builder = new Request.Builder();
            builder.url(url);

            //The builder can accept other info besides url..for example if you want to SEND some data
            builder.method("POST", formBuilder.build());

            //After setting desired settings to the builder...build it
            Request request = builder.build();

            // execute() blocks until the response arrives, which is why it is only called from
            // doInBackground and not on the main thread.
            Call call = client.newCall(request);
            response = call.execute();
            // Any status outside 200–299 is logged with the URL and reported as null.
            if (response.code() < 200 || response.code() >= 300) {
                Log.e("onFailed", url +
                        "\n" +
                        response.toString());
                return null;
            }
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the body on every path where a response exists, including
            // the non-2xx return.
            if (response != null)
                response.body().close();
        }
        return null;
    }

    /**
     * Empty marker type; SendEmailTask casts it to ResetEmailCallback, so any other implementation
     * fails with ClassCastException.
     */
    public interface SendCallback {

    }

    /**
     * Inner, not static, so it must be created through a MailgunClient instance whose sendRequest
     * it calls.
     */
    public class SendEmailTask extends AsyncTask<Void, Void, Void> {
        public String response;
        public String subject, body;
        public SendCallback callback;

        public SendEmailTask(String subject, String body, SendCallback callback) {
            super();
            this.subject = subject;
            this.body = body;
            this.callback = callback;
        }

        /**
         * The recipient is the email stored in AppSettings; the endpoint can be overridden with
         * the "mailgun.url" system property.
         */
        @Override
        public Void doInBackground(Void... voids) {
            final HashMap<String, String> values = new HashMap<String, String>();
            values.put("from", "noreply@support.example");
            values.put("to", AppSettings.getInstance().getEmail());
            values.put("subject", subject);
            values.put("text", body);
            response = sendRequest(System.getProperty("mailgun.url", "https://api.mailgun.net/v3/support.example/messages"), values);
            return null;
        }


        /**
         * Runs on the main thread after the send; both branches dismiss the dialog first, then
         * toast through the activity's context.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!TextUtils.isEmpty(response)) {
                ((ResetEmailCallback) this.callback).dialog.dismiss();
                ResetPasswordActivity activity = ((ResetEmailCallback) this.callback).activity;
                String string = activity.getString(R.string.msg_email_sent_successfully);
                Toast.makeText(activity.context, string, Toast.LENGTH_LONG).show();
            } else {
                ((ResetEmailCallback) this.callback).dialog.dismiss();
                ResetPasswordActivity activity = ((ResetEmailCallback) this.callback).activity;
                String string = activity.getString(R.string.msg_error_sending_email);
                Toast.makeText(activity.context, string, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Shows the dialog before the background work starts, so it stays up until onPostExecute
         * dismisses it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ((ResetEmailCallback) this.callback).dialog.show();
        }
    }

    /**
     * Adds a fixed Authorization header to each request passing through the client.
     */
    public class AuthInterceptor implements Interceptor {

        public String authHeader;

        public AuthInterceptor(String user, String password) {
            // Credentials.basic encodes user and password as "Basic " plus their base64 form,
            // computed once here and reused for every request.
            authHeader = Credentials.basic(user, password);
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            builder.header("Authorization", authHeader);
            Request request = builder.build();
            return chain.proceed(request);
        }
    }

}
