/*
 * Sends the package name as one multipart form field in a POST to the given URL, and returns the
 * response body as text. An IOException is printed and gives a null result. The call blocks until
 * the server answers, so it must run off the main thread; ExitApp calls it from doInBackground.
 */
package jalsaria.girlimage.funfortime;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AdApi {

    public static String callAPI(Context context, String URL, String packageName) {

        String responseStr = null;
        try {

            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("packageName",packageName)
                    .build();

            Request request = new Request.Builder()
                    .url(URL)
                    .post(requestBody)
                    .build();

            OkHttpClient client = new OkHttpClient();

            // execute() waits for the full response, and string() reads the whole body into
            // memory.
            okhttp3.Response response = client.newCall(request).execute();
            responseStr = response.body().string();

            Log.i("responseStr", "responseStr:" + responseStr);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseStr;
    }


}
