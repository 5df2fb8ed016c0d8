/*
 * WebView that runs a 3-D Secure card authentication. postChallenge posts form data to the ACS
 * URL. Each time a page other than the return URL becomes visible, injected JavaScript hands that
 * page's HTML to JsBridge. A new background thread scans the HTML for MD and PaRes or, when
 * usingCres is set, for CRes and threeDSSessionData, and passes the values to the
 * AuthorizationListener on that thread. The completed flag, reset by each postChallenge, limits
 * completion callbacks to one per authorization.
 */
package ru.cynetro.chitaigorod.util.d3s;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import payment.AuthorizationListener;

public class D3SView extends WebView {

    private static String jsInterfaceName = "D3SJS";
    /**
     * Each field pattern captures the whole input tag whose name matches, and valuePattern takes
     * the text between the quotes of value=. For example, from <input type="hidden" name="MD"
     * value="abc"> the tag is captured and then abc is extracted. CRes and threeDSSessionData are
     * matched regardless of case.
     */
    private static Pattern mdPattern = Pattern.compile(".*?(<input[^<>]* name=\\\"MD\\\"[^<>]*>).*?", Pattern.DOTALL);
    private static Pattern paResPattern = Pattern.compile(".*?(<input[^<>]* name=\\\"PaRes\\\"[^<>]*>).*?", Pattern.DOTALL);
    private static Pattern cresPattern = Pattern.compile(".*?(<input[^<>]* name=\\\"CRes\\\"[^<>]*>).*?", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static Pattern sessionDataPattern = Pattern.compile(".*?(<input[^<>]* name=\\\"threeDSSessionData\\\"[^<>]*>).*?", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static Pattern valuePattern = Pattern.compile(".*? value=\\\"(.*?)\\\"", Pattern.DOTALL);
    /**
     * A URL that starts with this prefix, compared without case, marks the end of the flow: that
     * page is not scanned and its load errors are not reported. postChallenge may replace the
     * prefix.
     */
    private String returnUrl = "https://www.google.com";
    /**
     * The first successful scan sets this through compareAndSet, so scans of successive pages
     * running in parallel cannot both report; postChallenge clears it.
     */
    private AtomicBoolean completed = new AtomicBoolean(false);
    private AuthorizationListener listener = null;
    private boolean usingCres;

    public D3SView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupWebView();
    }

    // Parses the page off the UI thread; the result is reported only once per authorization.
    private void scanHtmlAsync(final String html) {
        Runnable task = new Runnable() {
            public void run() {
                // This early exit only skips the parsing. The compareAndSet in the finders still
                // settles the race between threads started close together.
                if (completed.get()) {
                    return;
                }
                if (usingCres) {
                    findChallengeData(html);
                } else {
                    findAuthorizationData(html);
                }
            }
        };
        Thread thread = new Thread(task);
        thread.start();
    }

    private void setupWebView() {
        // JavaScript must be enabled for both the injected processHTML call and the registered
        // bridge to work.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(false);
        addJavascriptInterface(new JsBridge(), jsInterfaceName);
        setWebViewClient(new WebViewClient() {
            private boolean isReturnUrl(String url) {
                return url.toLowerCase().startsWith(returnUrl.toLowerCase());
            }

            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                Log.d("Payment view", "next url = " + url);
                // A request for the return URL is held on the WebView's request thread for 1.5 s
                // before loading continues. Returning null lets the WebView fetch every URL
                // itself.
                if (isReturnUrl(url)) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                    }
                }
                return null;
            }

            public void onPageCommitVisible(WebView webView, String url) {
                Log.d("Payment view", "page commit = " + url);
                if (!isReturnUrl(url)) {
                    // Runs a call in the page that passes the root element's inner HTML to the
                    // bridge's processHTML, which starts a scan.
                    webView.loadUrl(String.format("javascript:window.%s.processHTML(document.getElementsByTagName('html')[0].innerHTML);", new Object[]{jsInterfaceName}));
                }
                super.onPageCommitVisible(webView, url);
            }

            public void onReceivedError(WebView webView, int errorCode, String description, String url) {
                // Errors on the return URL are ignored, so a failed load of that URL does not
                // count as an authorization error.
                if (!isReturnUrl(url) && listener != null) {
                    listener.onAuthorizationError(errorCode, description, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView webView, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(newProgress);
                }
            }
        });
    }

    /**
     * Reports only when both the MD and PaRes inputs exist and each has a value attribute. A page
     * lacking either is ignored, and the next visible page is scanned. Values are passed exactly
     * as they appear in the HTML, with no entity decoding.
     */
    private void findAuthorizationData(String html) {
        Matcher mdMatcher = mdPattern.matcher(html);
        if (mdMatcher.find()) {
            String mdString = mdMatcher.group(1);
            Matcher paMatcher = paResPattern.matcher(html);
            if (paMatcher.find()) {
                String paString = paMatcher.group(1);
                Matcher mdValueMatcher = valuePattern.matcher(mdString);
                if (mdValueMatcher.find()) {
                    String md = mdValueMatcher.group(1);
                    Matcher paValueMatcher = valuePattern.matcher(paString);
                    if (paValueMatcher.find()) {
                        String pa = paValueMatcher.group(1);
                        if (completed.compareAndSet(false, true) && listener != null) {
                            listener.onAuthorizationCompleted(md, pa);
                        }
                    }
                }
            }
        }
    }

    /**
     * CRes is required, but threeDSSessionData is optional. If that input or its value is missing,
     * sessionData stays null and the result is still reported.
     */
    private void findChallengeData(String html) {
        Matcher matcher1 = cresPattern.matcher(html);
        if (matcher1.find()) {
            String CResString = matcher1.group(1);
            Matcher matcher2 = valuePattern.matcher(CResString);
            if (matcher2.find()) {
                String cRes = matcher2.group(1);
                String sessionData = null;
                String sessionDataString;
                Matcher matcher3 = sessionDataPattern.matcher(html);
                if (matcher3.find() && (sessionDataString = matcher3.group(1)) != null) {
                    Matcher sessionDataMatcher = valuePattern.matcher(sessionDataString);
                    if (sessionDataMatcher.find()) {
                        sessionData = sessionDataMatcher.group(1);
                    }
                }
                if (completed.compareAndSet(false, true) && listener != null) {
                    listener.onChallengeCompleted(cRes, sessionData);
                }
            }
        }
    }

    /**
     * Starts a new authorization. The flag is cleared first so this flow can report again, and
     * creq being non-null selects the challenge form. With creq, the body is creq and
     * threeDSSessionData. Otherwise it is MD, TermUrl and PaReq, where TermUrl is the return URL
     * after any newReturnUrl has been applied. Values are URL-encoded as UTF-8, so creq a=b
     * becomes creq=a%3Db. URLEncoder.encode throws on null, so sessionData must be non-null in the
     * first form, and md and paReq in the second.
     */
    public void postChallenge(String acsUrl, String creq, String md, String paReq, String sessionData, String newReturnUrl) {
        String postData;
        completed.set(false);
        if (listener != null) {
            listener.onAuthorizationStarted(this);
        }
        if (!TextUtils.isEmpty(newReturnUrl)) {
            returnUrl = newReturnUrl;
        }
        if (creq != null) {
            usingCres = true;
            try {
                postData = String.format(Locale.US, "creq=%1$s&threeDSSessionData=%2$s", new Object[]{URLEncoder.encode(creq, "UTF-8"), URLEncoder.encode(sessionData, "UTF-8")});
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        } else {
            usingCres = false;
            try {
                postData = String.format(Locale.US, "MD=%1$s&TermUrl=%2$s&PaReq=%3$s", new Object[]{URLEncoder.encode(md, "UTF-8"), URLEncoder.encode(returnUrl, "UTF-8"), URLEncoder.encode(paReq, "UTF-8")});
            } catch (UnsupportedEncodingException e2) {
                throw new RuntimeException(e2);
            }
        }
        // The body is already URL-encoded ASCII, so the charset used by getBytes does not change
        // its bytes.
        postUrl(acsUrl, postData.getBytes());
    }

    /**
     * The listener may be null, and every callback site checks for that. If none is set when a
     * scan succeeds, completed is still set and the result is dropped.
     */
    public void setAuthorizationListener(AuthorizationListener listener2) {
        listener = listener2;
    }

    class JsBridge {
        JsBridge() {
        }

        @JavascriptInterface
        public void processHTML(String html) {
            scanHtmlAsync(html);
        }
    }
}
