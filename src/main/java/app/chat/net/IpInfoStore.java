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
     * Null ipInfo saves nothing; uninstallType is passed to the mapper with the bean.
     */
    public static void saveIpInfo(@Nullable UserCurrResp.IpInfoBean ipInfo, int uninstallType){
        if (ipInfo == null) {
            return;
        }
        saveEntity(IpInfoMapper.map(ipInfo, uninstallType));
    }
}
