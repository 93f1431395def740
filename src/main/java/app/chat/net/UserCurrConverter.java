/*
 * Copies a UserCurrResp into a new UserInfo, field by field, through UserInfo's setters. A null
 * response throws NullPointerException at the first field read.
 */
package app.chat.net;

import androidx.annotation.NonNull;

import com.oblaria.httpclient.model.response.UserCurrResp;

public class UserCurrConverter {

    /**
     * 将接口响应转换为用户信息
     */
    @NonNull
    public static UserInfo convertUserInfo(@NonNull UserCurrResp resp) {

        UserInfo userInfo = new UserInfo();
        userInfo.setAvatar(resp.avatar);
        userInfo.setAvatarBig(resp.avatarbig);
        userInfo.setCreateTime(resp.createtime);
        userInfo.setDomain(resp.domain);
        userInfo.setFdValidType(resp.fdvalidtype);
        // id is the only value cast; every other response field is passed to its setter as it
        // stands.
        userInfo.setId((long) resp.id);
        userInfo.setInvFlag(resp.invFlag);
        userInfo.setInviteCode(resp.invitecode);
        userInfo.setIpId(resp.ipid);
        userInfo.setLevel(resp.level);
        userInfo.setLoginName(resp.loginname);
        userInfo.setMg(resp.mg);
        userInfo.setMsgRemindFlag(resp.msgremindflag);
        userInfo.setNick(resp.nick);
        userInfo.setPhone(resp.phone);
        userInfo.setRegHref(resp.reghref);
        userInfo.setRegisterType(resp.registertype);
        userInfo.setRemark(resp.remark);
        userInfo.setSearchFlag(resp.searchflag);
        userInfo.setSex(resp.sex);
        userInfo.setSign(resp.sign);
        userInfo.setStatus(resp.status);
        userInfo.setThirdStatus(resp.thirdstatus);
        userInfo.setUpdateTime(resp.updatetime);
        userInfo.setXx(resp.xx);
        // Roles are set last and handed over as the response holds them.
        userInfo.setRoles(resp.roles);
        return userInfo;
    }
}
