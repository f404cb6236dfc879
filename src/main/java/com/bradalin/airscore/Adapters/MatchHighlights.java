/*
 * Shows highlight videos as a list of WebViews, one per Highlightsdatum, each loading the item's
 * location URL. onBindViewHolder turns on JavaScript and plugins and attaches a fresh
 * WebViewClient built around that row's spinner. The client shows the spinner when a page starts
 * and hides it when the page finishes. It also keeps followed links inside the same WebView and
 * replaces the page with a short HTML notice when the main page fails.
 */
package com.bradalin.airscore.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bradalin.airscore.Model.Highlightsdatum;
import com.bradalin.airscore.R;

import java.util.List;

public class MatchHighlights extends RecyclerView.Adapter<MatchHighlights.CustomViewHolder> {
    private List<Highlightsdatum> dataList;
    private Context context;

    public MatchHighlights(Context context, List<Highlightsdatum> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlights, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {

        Highlightsdatum highlightsdatum = dataList.get(position);

        // The location is parsed only for this debug log line; the WebView is given the raw
        // string.
        Log.d("check","onBindViewHolder: "+Uri.parse(highlightsdatum.getLocation()));
        // Settings and the client are applied before loadUrl, so the first load already runs with
        // JavaScript on and reports its start and finish to this row's spinner.
        holder.videoview.getSettings().setPluginState(WebSettings.PluginState.ON);
        holder.videoview.getSettings().setJavaScriptEnabled(true);
        holder.videoview.setWebViewClient(new WebViewClient(holder.progressbar));
        holder.videoview.loadUrl(highlightsdatum.getLocation());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        WebView videoview;
        SpinKitView progressbar;
        CustomViewHolder(View view) {
            super(view);
            this.mView = view;
            videoview = mView.findViewById(R.id.videoview);
            progressbar = mView.findViewById(R.id.progressbar);
        }
    }

    /**
     * The class shares its short name with the platform class it extends, which is why the
     * superclass is written with its full package; within this file the short name means this
     * subclass.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        SpinKitView progressbar;

        public WebViewClient(SpinKitView progressbar){

            this.progressbar = progressbar;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            String html = "<html><body><center>Can not load video</center></body></html>";

            // Only a failure of the main page swaps in the notice; a failing image or script
            // inside an otherwise loaded page is ignored.
            if (request.isForMainFrame()) {
                view.loadData(html, "text/html", "UTF-8");
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            String html = "<html><body><center>Can not load video</center></body></html>";

            // HTTP error statuses are handled the same way: only a main-frame error replaces the
            // page with the notice.
            if (request.isForMainFrame()) {
                view.loadData(html, "text/html", "UTF-8");
            }
        }

        /**
         * Loading the URL here and returning true keeps followed links inside this row's WebView
         * rather than handing them to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressbar.setVisibility(View.GONE);
        }
    }
}
