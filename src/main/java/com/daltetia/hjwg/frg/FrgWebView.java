/*
 * Shows a page in a WebView with a title, both taken from fragment arguments or, when there are
 * none, from the activity intent. A url starting with "http" loads as given; any other non-null
 * url is joined to BaseConfig.getUri() with a slash. A null url loads nothing. Loading stops in
 * onStop, and the WebView is destroyed in onDestroy.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.utils.WebViewCofing;

public class FrgWebView extends BaseFrg {

	private WebView webview;
	private String title = "";
	private String url = "";
	private String realurl = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_webview);

		// When arguments exist they are the only source, even if they lack url or title; the
		// intent is not consulted.
		if(getArguments() != null) {
			url=getArguments().getString("url");
			title=getArguments().getString("title");
		}else{
			url=getActivity().getIntent().getStringExtra("url");
			title=getActivity().getIntent().getStringExtra("title");
		}
		initView();
	}

	void initView() {
		webview = (WebView) findViewById(R.id.mWebView);
		WebViewCofing webcofing = new WebViewCofing(getActivity(), webview);
		webcofing.setCofing();
		webcofing.setOnCanGoBackListener(new WebViewCofing.OnCanGoBackListener() {

			@Override
			public void canGoBack(boolean b) {

			}
		});
		// Both branches apply the same addscript and noIntent setup before loading, so only the
		// address differs.
		if (url != null && url.startsWith("http")) {
			webcofing.addscript();
			webcofing.noIntent();
			webview.loadUrl(url);
		} else if (url != null && !url.startsWith("http")) {
			webcofing.addscript();
			webcofing.noIntent();
			// For example, url "page/a.html" loads getUri() + "/page/a.html".
			webview.loadUrl(BaseConfig.getUri() + "/" + url);
		}
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		topBar.setTitle(title);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		webview.stopLoading();
		webview.destroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("FrgWebView", "stop");
		webview.stopLoading();
	}
}
