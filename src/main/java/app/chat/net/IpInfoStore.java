package app.chat.net;

import androidx.annotation.Nullable;

import com.oblaria.httpclient.model.response.UserCurrResp;

public class IpInfoStore {

    /**
     * Null is ignored; an existing row with the same key is replaced.
     */
    public static void saveEntity(@Nullable IpInfoEntity entity) {
        if (entity != null) {
            ChatDbManager.getInstance().getIpInfoDao().insertOrReplace(entity);
        }
    }

    /**
     * Null ipInfo saves nothing; uninstall_type is passed to the mapper with the bean.
     */
    public static void saveIpInfo(@Nullable UserCurrResp.IpInfoBean ipInfo, int uninstall_type){
        if (ipInfo == null) {
            return;
        }
        IpInfoEntity info = IpInfoMapper.map(ipInfo, uninstall_type);
        saveEntity(info);
    }
}
