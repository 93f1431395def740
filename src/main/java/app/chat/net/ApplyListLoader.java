/*
 * Loads the apply list over HTTP and reports it to a ResultCallback: the request is sent through
 * HttpClient with this loader as owner, a response carrying data goes to onSuccess, and missing
 * data or an error goes to onFailure.
 */
package app.chat.net;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.ApplyListReq;
import com.oblaria.httpclient.model.response.ApplyListResp;
import com.lzy.okgo.cache.CacheMode;

public class ApplyListLoader extends RemoteDataSource<ApplyListResp> {

    @Override
    public void loadData(final ApiDataSource.ResultCallback<ApplyListResp> callback){
        BaseReq req = new ApplyListReq();
        // With OkGo's REQUEST_FAILED_READ_CACHE the network is tried first, and cached data is
        // read only when that request fails.
        req.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        HttpClient.request(this, req, new ApiSubscriber<BaseResp<ApplyListResp>>() {
            @Override
            public void onError(DownloadResponse<BaseResp<ApplyListResp>> response) {
                super.onError(response);
                callback.onFailure(response.getException().getMessage());
            }

            @Override
            public void onSuccess(final DownloadResponse<BaseResp<ApplyListResp>> response) {
                BaseResp<ApplyListResp> baseResp = response.body();
                ApplyListResp resp = baseResp.getData();
                if (resp !=null){
                    callback.onSuccess(resp);
                }else{
                    callback.onFailure(baseResp.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(DownloadResponse<BaseResp<ApplyListResp>> response) {
                super.onCacheSuccess(response);
                // Cached responses reuse the network success path, so a cached body without data
                // also ends in onFailure with the server message.
                onSuccess(response);
            }
        });
    }
}
