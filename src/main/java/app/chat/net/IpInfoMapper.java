/*
 * Copies id, ip and area from a server IP info bean into a new IpInfoEntity, and sets the
 * uninstall type that the caller passes in.
 */
package app.chat.net;

import com.oblaria.httpclient.model.response.UserCurrResp;

public class IpInfoMapper {

    public static IpInfoEntity map(UserCurrResp.IpInfoBean bean, int uninstallType) {
        IpInfoEntity entity = new IpInfoEntity();
        entity.id = bean.id;
        entity.ip = bean.ip;
        entity.area = bean.area;
        entity.uninstallType = uninstallType;
        return entity;
    }
}
