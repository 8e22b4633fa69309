/*
 * Sets up a WebView for an Activity and routes the links that are tapped in it. setCofing turns on
 * JavaScript, DOM storage and zoom, and blocks mixed content. It also installs a chrome client
 * that runs addImageClickListner once a page reaches 100% progress. That script makes each image
 * tap navigate to an "image:" link, which the client from addscript opens in a PhotoShow viewer.
 * Web links go to an external browser, and sms and mailto links go to the matching apps. noIntent
 * installs a different client, and whichever client is set last replaces the other.
 */
package com.daltetia.hjwg.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.mdx.framework.dialog.PhotoShow;

import java.lang.reflect.Field;
import java.util.Locale;

public class WebViewCofing {

	/**
	 * Holds the viewer that is open now, so a new image tap can dismiss it before showing the next
	 * one.
	 */
	private PhotoShow photoview;
	private Activity act;
	private WebView webview;
	/**
	 * When this is empty, a single-image viewer is used for the tapped URL.
	 */
	private String images="";
	private OnCanGoBackListener listener;
	private OnPageFinishedListerner finishedListerner;
	public WebViewCofing(Activity activity, WebView webview) {
		this.webview=webview;
		this.act=activity;
	}
	@SuppressLint("SetJavaScriptEnabled")
	public void setCofing() {
		WebSettings ws = webview.getSettings();
		ws.setSaveFormData(false);
		ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
		ws.setSupportZoom(true);
		ws.setLoadsImagesAutomatically(true);
		ws.setUseWideViewPort(true);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (Build.VERSION.SDK_INT >= 21) {
            // An https page loads no http resources; the call needs API 21 or above.
            ws.setMixedContentMode(ws.MIXED_CONTENT_NEVER_ALLOW);
        }
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    addImageClickListner();
                }
            }
        });
        // addscript installs the link-routing client; a later call to noIntent replaces it.
        addscript();
	}
	
	//不允许链接  
	public void noIntent() {
		// Returning false lets the WebView load each link itself, and the page-finished listener,
		// if one is set, is told when each page is done.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (finishedListerner!=null) {
					finishedListerner.finished();
				}
			}
		});
	}
	 // 对连接进行过滤  
    public void addscript(){  
        webview.setWebViewClient(new WebViewClient(){   
            @Override  
            public boolean shouldOverrideUrlLoading(WebView view, String url) {  
              try {
                //实现类似过滤消息的功能，根据对应链接前缀过滤到指定的功能  
                if(url.startsWith("image:")||url.endsWith(".jpg")||url.endsWith(".png")||url.endsWith(".gif")||url.endsWith(".bmp")){
                	if (photoview!=null &&photoview.isShowing()) {
						photoview.dismiss();
					}
                	
                	if (!TextUtils.isEmpty(images)) {
                		photoview=new PhotoShow(act,images, url.replace("image:", ""));
					}else {
						photoview=new PhotoShow(act, url.replace("image:", ""));
					}
                	
					photoview.show();
                  return true;  
                }  
                else if (url.toUpperCase(Locale.ENGLISH).startsWith("HTTP")) {//用外部浏览器打开
                	Intent intent = new Intent();          
                	intent .setAction("android.intent.action.VIEW");    
                	Uri content_url = Uri.parse(url);   
                	intent .setData(content_url);  
                	act.startActivity(intent);
    			}else if ((url.toUpperCase(Locale.ENGLISH).startsWith("SMS:")&&!url.toUpperCase(Locale.ENGLISH).startsWith("HTTP"))) {//发消息
					 // ACTION_SENDTO is given an smsto: URI, so the sms: prefix is rewritten
					 // first.
					 Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url.replace("sms:","smsto:")));
					 act.startActivity(sendIntent);
				}else if ((url.toUpperCase(Locale.ENGLISH).startsWith("MAILTO:")&&!url.toUpperCase(Locale.ENGLISH).startsWith("HTTP"))) {//发邮件
					 Intent data=new Intent(Intent.ACTION_SENDTO,Uri.parse(url));
					 act.startActivity(data);
				}
              } catch (ActivityNotFoundException e) {
                // No installed app takes the link, so it is dropped.
                e.printStackTrace();
              }
                // Every URL is claimed, so the WebView never navigates by itself; any scheme that
                // none of the branches handles is ignored.
                return true;  
            }  
        });  
    }
	 
    /**
     * The script can run more than once on the same page, because progress can report 100
     * repeatedly; each run only reassigns the onclick handlers. After the script is injected, the
     * listener learns whether back navigation is possible.
     */
    private void addImageClickListner() {  
    	// 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候跳转到以image:开头的图片链接  
    	webview.loadUrl("javascript:(function(){"  
    			+ "var objs = document.getElementsByTagName(\"img\"); "  
    			+ "for(var i=0;i<objs.length;i++)  "  
    			+ "{    "  
    			+ "objs[i].onclick=function() "  
    			+ "{    "   
    			+ "       window.location.href=\"image:\"+this.src;  "  
    			+ "     }  "  
    			+ "}" +
    			"})()"); 
    	if (listener!=null) {
			if (webview.canGoBack()) {
				listener.canGoBack(true);
			}else {
				listener.canGoBack(false);
			}
		}
    }  
    
    /**
     * Uses reflection to swap WebView's private zoom-controller field for one whose controls are
     * hidden. If the field does not exist or cannot be set, the exception is printed and the
     * WebView is left unchanged.
     */
    public void setZoomControlGone(View view) {        
        Class<?> classType;
		Field field;
		try {
			classType = WebView.class;
			field = classType.getDeclaredField("mZoomButtonsController");         
			field.setAccessible(true);         
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);         
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);         
			try {             
				field.set(view, mZoomButtonsController);         
				} catch (IllegalArgumentException e) {             
					e.printStackTrace();         
				} catch (IllegalAccessException e) {            
					e.printStackTrace();         
				}     
			} catch (SecurityException e) {         
				e.printStackTrace();     
			} catch (NoSuchFieldException e) {        
				e.printStackTrace();     
			} 
	}
    
    public class JavascriptInterface { 
        
        /**
         * Only logs the image URL under the tag "sss".
         */
        public void openImage(String img) {
             // img = image url 
             Log.d("sss", img);
        } 
   } 
    public void setOnCanGoBackListener(OnCanGoBackListener listener){
    	this.listener=listener;
    }
    public interface OnCanGoBackListener{
    	void canGoBack(boolean canGoback);
    }
    
    public interface OnPageFinishedListerner{
    	void finished();
    }
    
    public void setOnPageFinishedListener(OnPageFinishedListerner listerner){
    	this.finishedListerner=listerner;
    }
}
