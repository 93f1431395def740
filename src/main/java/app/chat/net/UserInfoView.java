/*
 * View contract for a user-info screen: it supplies a non-null user id, sets up its views, shows a
 * UserInfoResp and exposes its Activity.
 */
package app.chat.net;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.oblaria.httpclient.model.response.UserInfoResp;

/**
 * Description: 获取用户信息view
 */

public interface UserInfoView extends BaseView {
  /**
   * Description:获取界面初始化所需要的Id
   */
  @NonNull String getUid();


  /**
   * Description:界面初始化图片或UI
   */
  void initViews();

  /**
   * Description:展示用户信息
   */
  void showUserInfo(UserInfoResp userInfo);

  Activity getActivity();
}
