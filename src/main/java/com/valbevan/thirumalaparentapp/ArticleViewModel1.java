/*
 * Backs one article card through data binding: getters turn the wrapped Article into a title, a
 * card colour, comment-button visibility, a comment count, an excerpt and an image URL, and the
 * static loadImage adapter fills ImageViews. A read-more click clears the shared news image list
 * and writes the article's id and title into Gvariables through setRead. It then runs AsyncCallWS,
 * which fetches detail rows with getd on a worker thread and, back on the main thread, appends
 * image URLs to that list and opens MainActivity_news. The globals must be set before the fetch
 * because getd builds its URL from them.
 */
package com.valbevan.thirumalaparentapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleViewModel1 extends BaseObservable {
    private Article mArticle;
    private Context mContext;
    JSONArray datas = null;
    ArrayList<String> data = new ArrayList<>();
    int position = 0;
    String [] urls;

    public ArticleViewModel1(Article article, Context context) {
        mArticle = article;
        mContext = context;
    }

    @Bindable
    public String getTitle() {
        return mArticle.getTitle();
    }

    public void setTitle(String title) {
        mArticle.setTitle(title);

    }

    public int getCardBackgroundColor() {
        // Highlighted articles use the app's highlight colour resource; all others get opaque
        // white.
        return mArticle.isHighlight() ? ContextCompat.getColor(mContext, R.color.highlight) : Color.parseColor("#ffffffff");
    }

    public int getCommentsButtonVisibility() {
        // GONE rather than INVISIBLE, so an article with zero comments leaves no empty space where
        // the button would be.
        return (mArticle.getCommentsNumber() == 0) ? View.GONE : View.VISIBLE;
    }

    public int getCommentsNumber() {
        return mArticle.getCommentsNumber();
    }

    public String getExcerpt() {
        return mArticle.getExcerpt();
    }

    public String getImageUrl() {
        return mArticle.getImageUrl();
    }

    @BindingAdapter({"imageUrl"})
    public static void loadImage(ImageView view, String imageUrl) {
        Glide.with(view.getContext())
                .load(imageUrl)
                .centerCrop()
                .into(view);
    }

    public void setRead(boolean isRead) {

// The globals are written each time an article is read, so every "read more" loads its own item.
if (isRead)
{
    setTitle(getTitle());

// The comment count serves as the id that getd appends to its request URL.
Gvariables.news_blogid=String.valueOf(getCommentsNumber());
Gvariables.album_title=getTitle();

}
        mArticle.setRead(isRead);
    }

    public View.OnClickListener onReadMoreClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that the list holds only this article's images once
                // onPostExecute appends to it; setRead must also run before the task so getd sees
                // the new id.
                Gvariables.news_images.clear();
                setRead(true);
                new AsyncCallWS().execute();
            }
        };
    }

    public View.OnClickListener onCommentsClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "Opens comments detail", Toast.LENGTH_SHORT).show();
            }
        };
    }
    public JSONArray getd() {
        // Returns an empty array, never null, when the status is not 200 or any step throws, so
        // callers can test length() directly.
        String url = Gvariables.url+"SelectNEWS_DET_BY_FK/"+Gvariables.news_blogid;
        JSONArray jsonarray=new JSONArray();

        HttpClient httpclient = new DefaultHttpClient();
        try {

            HttpGet httpget = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpget);
            if (response.getStatusLine().getStatusCode() == 200) {
                String server_response = EntityUtils.toString(response.getEntity());
                jsonarray = new JSONArray(server_response);



            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return jsonarray;
    }
    // Loads the news images, then opens the news detail screen
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray  res = null;


        @Override
        protected Void doInBackground(String... params) {

            res = getd();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // An empty result only shows a toast; the news screen is opened either way.
            if(res.length()>0)
            {
                try {

                    datas=res;
                    for (int i=0;i<datas.length();i++) {

                        JSONObject j = datas.getJSONObject(i);

                        // Each row's NWSIMG value is prefixed with the document base URL; if a
                        // later row throws, the rows already added stay in the list.
                        Gvariables.news_images.add(Gvariables.img_doc_url +j.getString("NWSIMG"));


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {
                Toast.makeText(mContext.getApplicationContext(),"not able to get information",Toast.LENGTH_SHORT).show();

            }

            Intent i = new Intent(mContext.getApplicationContext(), MainActivity_news.class);
            // A new task is required when an activity is started from a context that is not an
            // activity, which mContext may be.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(i);


        }


        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
