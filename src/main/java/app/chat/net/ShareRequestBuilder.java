/*
 * Static factories that fill a ShareRequest's params for either a web-page share or a local-image
 * share. Each one sets a req_type code and copies the given strings under fixed keys; both return
 * plain ShareRequest objects, not instances of this class.
 */
package app.chat.net;

import com.lib.social.ParamsRequired;

public final class ShareRequestBuilder extends ShareRequest {

    /**
     * 创建网页分享构造器
     *
     * @param title 标题，不能为空
     * @param targetUrl 点击后的跳转网址，不能为空
     * @param imageUrl 分享的缩略图网址
     * @param summary 分享的文字内容
     * @param appName 程序名称
     * @return 网页分享构建实例
     */
    public static ShareRequest buildWebShare(
            @ParamsRequired String title, @ParamsRequired String targetUrl,
            String imageUrl, String summary, String appName) {
        ShareRequest request = new ShareRequest(0);
        // Web shares use req_type 1 plus five string keys; the optional imageUrl, summary and
        // appName are passed through as given.
        ShareRequest.putInt(request.params, "req_type", 1);
        ShareRequest.putString(request.params, "title", title);
        ShareRequest.putString(request.params, "targetUrl", targetUrl);
        ShareRequest.putString(request.params, "imageUrl", imageUrl);
        ShareRequest.putString(request.params, "summary", summary);
        ShareRequest.putString(request.params, "appName", appName);
        return request;
    }

    /**
     * 创建图片分享构造器
     * @param imageLocalUrl 本地图片路径地址，不能为空
     * @param appName 程序名称
     * @return 图片分享构建器
     */
    public static ShareRequest buildImageShare(@ParamsRequired String imageLocalUrl, String appName) {
        ShareRequest request = new ShareRequest(0);
        // Image shares use req_type 5 and carry only imageLocalUrl and appName.
        ShareRequest.putInt(request.params, "req_type", 5);
        ShareRequest.putString(request.params, "imageLocalUrl", imageLocalUrl);
        ShareRequest.putString(request.params, "appName", appName);
        return request;
    }

    /**
     * Passes the same 0 that both factories use.
     */
    protected ShareRequestBuilder() {
        super(0);
    }
}
