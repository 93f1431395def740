/*
 * Resolves which binding class to build for this module's layouts, in both directions.
 * getDataBinder turns a layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * the root view's tag and constructs the matching binding. getLayoutId turns a tag string back
 * into a layout id through InnerLayoutIdLookup. All lookup data sits in static tables that are
 * filled by static initializers and that this class never changes afterward, so the instance
 * methods share no per-object state. convertBrIdToString reads the small InnerBrLookup table, and
 * collectDependencies returns 23 further mapper instances.
 */
package com.base.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import com.xtl.im2333.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.chat.net.ActivityShareMsgBinding;
import app.chat.net.GroupSendSessionInputBinding;
import app.chat.net.TmdFriendInfoFragmentBinding;
import app.chat.net.FragmentNonFriendApplyBinding;
import app.chat.net.GroupSendTitleBinding;
import app.chat.net.TmdGroupMgrActivityBinding;
import app.chat.net.FragmentShareGroupRecentBinding;
import app.chat.net.HeaderNumCountBinding;
import app.chat.net.TmdHomeTitleBarBinding;
import app.chat.net.FragmentShareGroupResultBinding;
import app.chat.net.HeaderShareGroupRecentBinding;
import app.chat.net.TmdLoginActivityBinding;
import app.chat.net.FragmentShareMsgRecentBinding;
import app.chat.net.HeaderShareSessionRecentBinding;
import app.chat.net.TmdMainActivityBinding;
import app.chat.net.FragmentShareMsgResultBinding;
import app.chat.net.IpSystemActivityBinding;
import app.chat.net.TmdMyselfInfoFragmentBinding;
import app.chat.net.FragmentShareSessionRecentBinding;
import app.chat.net.MainTabFragmentContainerBinding;
import app.chat.net.TmdP2pMoreInfoBottomDialogBinding;
import app.chat.net.FragmentShareSessionResultBinding;
import app.chat.net.TitlebarSessionBinding;
import app.chat.net.TmdRegisterActivityBinding;
import app.chat.net.GroupSendActivityBinding;
import app.chat.net.TmdAboutAppActivityBinding;
import app.chat.net.TmdRetrievePwdActivityBinding;
import app.chat.net.GroupSendCreateActivityBinding;
import app.chat.net.TmdAddFriendFragmentBinding;
import app.chat.net.TmdSilentMgrActivityBinding;
import app.chat.net.ActivityAtBinding;
import app.chat.net.GroupSendCreateFragmentBinding;
import app.chat.net.TmdChatFragmentBinding;
import app.chat.net.TmdUserFragmentBinding;
import app.chat.net.ActivityShareFriendBinding;
import app.chat.net.GroupSendSessionActivityBinding;
import app.chat.net.TmdCurrInfoActivityBinding;
import app.chat.net.TmdUserInfoActivityBinding;
import app.chat.net.ActivityShareGroupBinding;
import app.chat.net.GroupSendSessionFragmentBinding;
import app.chat.net.TmdFriendFragmentBinding;
import app.chat.net.ViewMsgTextReplyActivityBinding;

/**
 * Maps this module's layouts to their data binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids for the 42 layouts, numbered 1 to 42 in the same order as the puts in the static
     * block below. They only need to be distinct and above zero, because getDataBinder treats 0 as
     * "not one of this class's layouts": SparseIntArray.get yields 0 for a key it does not hold.
     * Adding a layout means adding a constant here, a put in the static block, a case in the
     * switch, and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYAT = 1;

    private static final int LAYOUT_ACTIVITYSHAREFRIEND = 2;

    private static final int LAYOUT_ACTIVITYSHAREGROUP = 3;

    private static final int LAYOUT_ACTIVITYSHAREMSG = 4;

    private static final int LAYOUT_FRAGMENTNONFRIENDAPPLY = 5;

    private static final int LAYOUT_FRAGMENTSHAREGROUPRECENT = 6;

    private static final int LAYOUT_FRAGMENTSHAREGROUPRESULT = 7;

    private static final int LAYOUT_FRAGMENTSHAREMSGRECENT = 8;

    private static final int LAYOUT_FRAGMENTSHAREMSGRESULT = 9;

    private static final int LAYOUT_FRAGMENTSHARESESSIONRECENT = 10;

    private static final int LAYOUT_FRAGMENTSHARESESSIONRESULT = 11;

    private static final int LAYOUT_GROUPSENDACTIVITY = 12;

    private static final int LAYOUT_GROUPSENDCREATEACTIVITY = 13;

    private static final int LAYOUT_GROUPSENDCREATEFRAGMENT = 14;

    private static final int LAYOUT_GROUPSENDSESSIONACTIVITY = 15;

    private static final int LAYOUT_GROUPSENDSESSIONFRAGMENT = 16;

    private static final int LAYOUT_GROUPSENDSESSIONINPUT = 17;

    private static final int LAYOUT_GROUPSENDTITLE = 18;

    /**
     * Header layouts go through the same table and switch as the activity and fragment layouts, so
     * they get no special handling.
     */
    private static final int LAYOUT_HEADERNUMCOUNT = 19;

    private static final int LAYOUT_HEADERSHAREGROUPRECENT = 20;

    private static final int LAYOUT_HEADERSHARESESSIONRECENT = 21;

    private static final int LAYOUT_IPSYSTEMACTIVITY = 22;

    private static final int LAYOUT_MAINTABFRAGMENTCONTAINER = 23;

    private static final int LAYOUT_TITLEBARSESSION = 24;

    private static final int LAYOUT_TMDABOUTAPPACTIVITY = 25;

    private static final int LAYOUT_TMDADDFRIENDFRAGMENT = 26;

    private static final int LAYOUT_TMDCHATFRAGMENT = 27;

    private static final int LAYOUT_TMDCURRINFOACTIVITY = 28;

    private static final int LAYOUT_TMDFRIENDFRAGMENT = 29;

    private static final int LAYOUT_TMDFRIENDINFOFRAGMENT = 30;

    private static final int LAYOUT_TMDGROUPMGRACTIVITY = 31;

    private static final int LAYOUT_TMDHOMETITLEBAR = 32;

    private static final int LAYOUT_TMDLOGINACTIVITY = 33;

    private static final int LAYOUT_TMDMAINACTIVITY = 34;

    private static final int LAYOUT_TMDMYSELFINFOFRAGMENT = 35;

    private static final int LAYOUT_TMDP2PMOREINFOBOTTOMDIALOG = 36;

    private static final int LAYOUT_TMDREGISTERACTIVITY = 37;

    private static final int LAYOUT_TMDRETRIEVEPWDACTIVITY = 38;

    private static final int LAYOUT_TMDSILENTMGRACTIVITY = 39;

    private static final int LAYOUT_TMDUSERFRAGMENT = 40;

    private static final int LAYOUT_TMDUSERINFOACTIVITY = 41;

    /**
     * The numbering has no gaps, so the highest constant equals the entry count. That count is the
     * 42 passed as capacity to both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
     */
    private static final int LAYOUT_VIEWMSGTEXTREPLYACTIVITY = 42;

    /**
     * Public, mutable static table from the caller's layoutId to the local constants above. It is
     * filled once in the static block when the class is initialized and is read by both
     * getDataBinder overloads. The capacity of 42 matches the number of puts, so the array does
     * not grow during setup.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

    static {
        // Each put pairs an R.layout value with its constant. The same R.layout values appear
        // again as values in InnerLayoutIdLookup, so both tables must be kept in step when a
        // layout is renamed or removed.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_at, LAYOUT_ACTIVITYAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_friend, LAYOUT_ACTIVITYSHAREFRIEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_group, LAYOUT_ACTIVITYSHAREGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_msg, LAYOUT_ACTIVITYSHAREMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_non_friend_apply, LAYOUT_FRAGMENTNONFRIENDAPPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_group_recent, LAYOUT_FRAGMENTSHAREGROUPRECENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_group_result, LAYOUT_FRAGMENTSHAREGROUPRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_msg_recent, LAYOUT_FRAGMENTSHAREMSGRECENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_msg_result, LAYOUT_FRAGMENTSHAREMSGRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_session_recent, LAYOUT_FRAGMENTSHARESESSIONRECENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_session_result, LAYOUT_FRAGMENTSHARESESSIONRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_send_activity, LAYOUT_GROUPSENDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_send_create_activity, LAYOUT_GROUPSENDCREATEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_send_create_fragment, LAYOUT_GROUPSENDCREATEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_send_session_activity, LAYOUT_GROUPSENDSESSIONACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_send_session_fragment, LAYOUT_GROUPSENDSESSIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_send_session_input, LAYOUT_GROUPSENDSESSIONINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_send_title, LAYOUT_GROUPSENDTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_num_count, LAYOUT_HEADERNUMCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_share_group_recent, LAYOUT_HEADERSHAREGROUPRECENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_share_session_recent, LAYOUT_HEADERSHARESESSIONRECENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ip_system_activity, LAYOUT_IPSYSTEMACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_fragment_container, LAYOUT_MAINTABFRAGMENTCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titlebar_session, LAYOUT_TITLEBARSESSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_aboutapp_activity, LAYOUT_TMDABOUTAPPACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_add_friend_fragment, LAYOUT_TMDADDFRIENDFRAGMENT);
        // Example: getDataBinder called with R.layout.tmd_chat_fragment gets 27 here and enters
        // case LAYOUT_TMDCHATFRAGMENT. It builds TmdChatFragmentBinding only if the view's tag
        // equals "layout/tmd_chat_fragment_0".
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_chat_fragment, LAYOUT_TMDCHATFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_curr_info_activity, LAYOUT_TMDCURRINFOACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_friend_fragment, LAYOUT_TMDFRIENDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_friend_info_fragment, LAYOUT_TMDFRIENDINFOFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_group_mgr_activity, LAYOUT_TMDGROUPMGRACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_home_title_bar, LAYOUT_TMDHOMETITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_login_activity, LAYOUT_TMDLOGINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_main_activity, LAYOUT_TMDMAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_myself_info_fragment, LAYOUT_TMDMYSELFINFOFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_p2p_moreinfo_bottom_dialog, LAYOUT_TMDP2PMOREINFOBOTTOMDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_register_activity, LAYOUT_TMDREGISTERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_retrieve_pwd_activity, LAYOUT_TMDRETRIEVEPWDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_silent_mgr_activity, LAYOUT_TMDSILENTMGRACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_user_fragment, LAYOUT_TMDUSERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_user_info_activity, LAYOUT_TMDUSERINFOACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_msg_text_reply_activity, LAYOUT_VIEWMSGTEXTREPLYACTIVITY);
    }

    /**
     * Builds the binding object for a layout whose root is a single view. It resolves layoutId to
     * a local constant, requires the view to carry a tag, and then lets the switch pick the one
     * binding class whose expected tag the view carries. It returns null for layout ids absent
     * from INTERNAL_LAYOUT_ID_LOOKUP. It throws when the layout is known but the tag is missing or
     * different.
     */
    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
        // A layoutId that was never put in the static block comes back as 0 from
        // SparseIntArray.get rather than throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive results are this class's layouts. Anything else skips to the final return
        // null without reading the tag, so the view is never inspected for layouts outside the
        // table.
        if (localizedLayoutId > 0) {
            // The tag is read once and reused by whichever case runs.
            final Object tag = view.getTag();
            // A known layout with an untagged view is treated as an error, not as "no binding". It
            // throws RuntimeException before the switch runs, so no case ever sees a null tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every constant from 1 to 42 has a case, and each case ends in return or throw, so no
            // case falls through to the next. There is no default branch, so a positive value
            // outside 1 to 42 would leave the switch and reach return null.
            switch (localizedLayoutId) {
                // Each case follows one pattern: the expected tag is the layout's name with a
                // layout/ prefix and an _0 suffix, the same string used as a key in
                // InnerLayoutIdLookup. Calling equals on the literal lets a tag of any type be
                // compared without a cast; a non-String tag simply fails the test and reaches the
                // throw.
                case LAYOUT_ACTIVITYAT: {
                    if ("layout/activity_at_0".equals(tag)) {
                        // The binding is built from the component and view passed in, and this
                        // method stores no reference to the result.
                        return new ActivityAtBinding(component, view);
                    }
                    // The message includes the received tag, so a view inflated under the wrong
                    // layoutId, or tagged by other code, can be identified from the exception text
                    // alone.
                    throw new IllegalArgumentException("The tag for activity_at is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSHAREFRIEND: {
                    if ("layout/activity_share_friend_0".equals(tag)) {
                        return new ActivityShareFriendBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_friend is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSHAREGROUP: {
                    if ("layout/activity_share_group_0".equals(tag)) {
                        return new ActivityShareGroupBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_group is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSHAREMSG: {
                    if ("layout/activity_share_msg_0".equals(tag)) {
                        return new ActivityShareMsgBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_msg is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNONFRIENDAPPLY: {
                    if ("layout/fragment_non_friend_apply_0".equals(tag)) {
                        return new FragmentNonFriendApplyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_non_friend_apply is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSHAREGROUPRECENT: {
                    if ("layout/fragment_share_group_recent_0".equals(tag)) {
                        return new FragmentShareGroupRecentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share_group_recent is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSHAREGROUPRESULT: {
                    if ("layout/fragment_share_group_result_0".equals(tag)) {
                        return new FragmentShareGroupResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share_group_result is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSHAREMSGRECENT: {
                    if ("layout/fragment_share_msg_recent_0".equals(tag)) {
                        return new FragmentShareMsgRecentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share_msg_recent is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSHAREMSGRESULT: {
                    if ("layout/fragment_share_msg_result_0".equals(tag)) {
                        return new FragmentShareMsgResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share_msg_result is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSHARESESSIONRECENT: {
                    if ("layout/fragment_share_session_recent_0".equals(tag)) {
                        return new FragmentShareSessionRecentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share_session_recent is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSHARESESSIONRESULT: {
                    if ("layout/fragment_share_session_result_0".equals(tag)) {
                        return new FragmentShareSessionResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share_session_result is invalid. Received: " + tag);
                }
                // Same pattern as the cases above: the layout name group_send_activity appears in
                // the tag literal and in the message, and both must change together if the layout
                // is renamed.
                case LAYOUT_GROUPSENDACTIVITY: {
                    if ("layout/group_send_activity_0".equals(tag)) {
                        return new GroupSendActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_send_activity is invalid. Received: " + tag);
                }
                case LAYOUT_GROUPSENDCREATEACTIVITY: {
                    if ("layout/group_send_create_activity_0".equals(tag)) {
                        return new GroupSendCreateActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_send_create_activity is invalid. Received: " + tag);
                }
                case LAYOUT_GROUPSENDCREATEFRAGMENT: {
                    if ("layout/group_send_create_fragment_0".equals(tag)) {
                        return new GroupSendCreateFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_send_create_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_GROUPSENDSESSIONACTIVITY: {
                    if ("layout/group_send_session_activity_0".equals(tag)) {
                        return new GroupSendSessionActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_send_session_activity is invalid. Received: " + tag);
                }
                case LAYOUT_GROUPSENDSESSIONFRAGMENT: {
                    if ("layout/group_send_session_fragment_0".equals(tag)) {
                        return new GroupSendSessionFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_send_session_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_GROUPSENDSESSIONINPUT: {
                    if ("layout/group_send_session_input_0".equals(tag)) {
                        return new GroupSendSessionInputBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_send_session_input is invalid. Received: " + tag);
                }
                case LAYOUT_GROUPSENDTITLE: {
                    if ("layout/group_send_title_0".equals(tag)) {
                        return new GroupSendTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for group_send_title is invalid. Received: " + tag);
                }
                // A header layout is matched exactly like the others: the tag must equal
                // "layout/header_num_count_0" or the call throws.
                case LAYOUT_HEADERNUMCOUNT: {
                    if ("layout/header_num_count_0".equals(tag)) {
                        return new HeaderNumCountBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_num_count is invalid. Received: " + tag);
                }
                case LAYOUT_HEADERSHAREGROUPRECENT: {
                    if ("layout/header_share_group_recent_0".equals(tag)) {
                        return new HeaderShareGroupRecentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_share_group_recent is invalid. Received: " + tag);
                }
                case LAYOUT_HEADERSHARESESSIONRECENT: {
                    if ("layout/header_share_session_recent_0".equals(tag)) {
                        return new HeaderShareSessionRecentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_share_session_recent is invalid. Received: " + tag);
                }
                case LAYOUT_IPSYSTEMACTIVITY: {
                    if ("layout/ip_system_activity_0".equals(tag)) {
                        return new IpSystemActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ip_system_activity is invalid. Received: " + tag);
                }
                // Container layouts get a binding of their own here too; the check concerns only
                // the tag on the root view passed in.
                case LAYOUT_MAINTABFRAGMENTCONTAINER: {
                    if ("layout/main_tab_fragment_container_0".equals(tag)) {
                        return new MainTabFragmentContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_tab_fragment_container is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBARSESSION: {
                    if ("layout/titlebar_session_0".equals(tag)) {
                        return new TitlebarSessionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for titlebar_session is invalid. Received: " + tag);
                }
                // The class name TmdAboutAppActivityBinding splits the layout name differently
                // from the tag "layout/tmd_aboutapp_activity_0". Selection rests only on the tag
                // string, so the class name plays no part in it.
                case LAYOUT_TMDABOUTAPPACTIVITY: {
                    if ("layout/tmd_aboutapp_activity_0".equals(tag)) {
                        return new TmdAboutAppActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_aboutapp_activity is invalid. Received: " + tag);
                }
                case LAYOUT_TMDADDFRIENDFRAGMENT: {
                    if ("layout/tmd_add_friend_fragment_0".equals(tag)) {
                        return new TmdAddFriendFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_add_friend_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_TMDCHATFRAGMENT: {
                    if ("layout/tmd_chat_fragment_0".equals(tag)) {
                        return new TmdChatFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_chat_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_TMDCURRINFOACTIVITY: {
                    if ("layout/tmd_curr_info_activity_0".equals(tag)) {
                        return new TmdCurrInfoActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_curr_info_activity is invalid. Received: " + tag);
                }
                case LAYOUT_TMDFRIENDFRAGMENT: {
                    if ("layout/tmd_friend_fragment_0".equals(tag)) {
                        return new TmdFriendFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_friend_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_TMDFRIENDINFOFRAGMENT: {
                    if ("layout/tmd_friend_info_fragment_0".equals(tag)) {
                        return new TmdFriendInfoFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_friend_info_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_TMDGROUPMGRACTIVITY: {
                    if ("layout/tmd_group_mgr_activity_0".equals(tag)) {
                        return new TmdGroupMgrActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_group_mgr_activity is invalid. Received: " + tag);
                }
                case LAYOUT_TMDHOMETITLEBAR: {
                    if ("layout/tmd_home_title_bar_0".equals(tag)) {
                        return new TmdHomeTitleBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_home_title_bar is invalid. Received: " + tag);
                }
                case LAYOUT_TMDLOGINACTIVITY: {
                    if ("layout/tmd_login_activity_0".equals(tag)) {
                        return new TmdLoginActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_login_activity is invalid. Received: " + tag);
                }
                case LAYOUT_TMDMAINACTIVITY: {
                    if ("layout/tmd_main_activity_0".equals(tag)) {
                        return new TmdMainActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_main_activity is invalid. Received: " + tag);
                }
                case LAYOUT_TMDMYSELFINFOFRAGMENT: {
                    if ("layout/tmd_myself_info_fragment_0".equals(tag)) {
                        return new TmdMyselfInfoFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_myself_info_fragment is invalid. Received: " + tag);
                }
                // As in the about-app case, the class name TmdP2pMoreInfoBottomDialogBinding
                // differs in spelling from the tag, which keeps "moreinfo" as one word. The equals
                // test uses the tag literal.
                case LAYOUT_TMDP2PMOREINFOBOTTOMDIALOG: {
                    if ("layout/tmd_p2p_moreinfo_bottom_dialog_0".equals(tag)) {
                        return new TmdP2pMoreInfoBottomDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_p2p_moreinfo_bottom_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_TMDREGISTERACTIVITY: {
                    if ("layout/tmd_register_activity_0".equals(tag)) {
                        return new TmdRegisterActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_register_activity is invalid. Received: " + tag);
                }
                case LAYOUT_TMDRETRIEVEPWDACTIVITY: {
                    if ("layout/tmd_retrieve_pwd_activity_0".equals(tag)) {
                        return new TmdRetrievePwdActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_retrieve_pwd_activity is invalid. Received: " + tag);
                }
                case LAYOUT_TMDSILENTMGRACTIVITY: {
                    if ("layout/tmd_silent_mgr_activity_0".equals(tag)) {
                        return new TmdSilentMgrActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_silent_mgr_activity is invalid. Received: " + tag);
                }
                // Same check as the others; a tag meant for tmd_user_info_activity does not match
                // here, because the comparison is on the whole string.
                case LAYOUT_TMDUSERFRAGMENT: {
                    if ("layout/tmd_user_fragment_0".equals(tag)) {
                        return new TmdUserFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_user_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_TMDUSERINFOACTIVITY: {
                    if ("layout/tmd_user_info_activity_0".equals(tag)) {
                        return new TmdUserInfoActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_user_info_activity is invalid. Received: " + tag);
                }
                // This is the last case, for constant 42; after it the switch ends with no default
                // branch.
                case LAYOUT_VIEWMSGTEXTREPLYACTIVITY: {
                    if ("layout/view_msg_text_reply_activity_0".equals(tag)) {
                        return new ViewMsgTextReplyActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_msg_text_reply_activity is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids outside this class's table, since every known layout either
        // returns a binding or throws above.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. It returns null for a null or empty
     * array. For a known layout it checks only views[0] for a tag. It constructs no binding for
     * any of the 42 layouts, so every path that does not throw ends in null.
     */
    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
        // This check runs before views[0] is read, so an empty array yields null rather than
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // This is the same lookup as in the single-view overload; a layout id missing from the
        // table gives 0 and skips the tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined; tags on later elements of the array are not
            // read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                // Same error as the single-view overload: an untagged first view of a known layout
                // throws even though this method would otherwise return null.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once without consulting the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The boxed Integer is unboxed only after the null test, since unboxing null would throw
        // NullPointerException. Example: "layout/tmd_login_activity_0" gives
        // R.layout.tmd_login_activity, while a string with no entry gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a local id to its name through InnerBrLookup. Ids 0 to 3 return one of the four names.
     * Any other id returns null, because SparseArray.get yields null for missing keys, and that
     * null goes back to the caller unchanged.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Each call returns a fresh list of 23 newly constructed mapper instances, in the order they
     * are added below. The androidx base-adapters mapper comes first.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 23 equals the number of add calls that follow, so the list never
        // grows while it is being filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(23);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.base.account.DataBinderMapperImpl());
        result.add(new com.base.common.DataBinderMapperImpl());
        result.add(new com.base.commonwallet.DataBinderMapperImpl());
        result.add(new com.base.jpush.DataBinderMapperImpl());
        result.add(new com.base.session.DataBinderMapperImpl());
        result.add(new com.base.social.DataBinderMapperImpl());
        result.add(new com.base.verification.DataBinderMapperImpl());
        result.add(new com.base.webrtc.DataBinderMapperImpl());
        result.add(new com.base.webrtclib.DataBinderMapperImpl());
        result.add(new com.oblaria.androidutils.DataBinderMapperImpl());
        result.add(new com.oblaria.appupdate.DataBinderMapperImpl());
        result.add(new com.oblaria.audiorecord.DataBinderMapperImpl());
        result.add(new com.oblaria.base.DataBinderMapperImpl());
        result.add(new com.oblaria.common.DataBinderMapperImpl());
        result.add(new com.oblaria.db.DataBinderMapperImpl());
        result.add(new com.oblaria.httpclient.DataBinderMapperImpl());
        result.add(new com.oblaria.imclient.DataBinderMapperImpl());
        result.add(new com.oblaria.qrcode.DataBinderMapperImpl());
        result.add(new com.oblaria.wallet.DataBinderMapperImpl());
        result.add(new com.lib.social.DataBinderMapperImpl());
        result.add(new com.nortanex.feature0.export.DataBinderMapperImpl());
        result.add(new com.nortanex.feature0.pkg.DataBinderMapperImpl());
        // A new list and new mappers are made on every call, so a caller may modify the returned
        // list without affecting later calls.
        return result;
    }

    /**
     * Static table from the ids 0 to 3 to their names, read by convertBrIdToString. As a nested
     * static class, it is initialized only when sKeys is first touched, which here means the first
     * convertBrIdToString call.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            // Id 0 maps to "_all", and ids 1, 2 and 3 follow with no gaps, so the four puts fill
            // the capacity of 4 exactly.
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
            sKeys.put(2, "view");
            sKeys.put(3, "vm");
        }
    }

    /**
     * Table from tag string to R.layout value, used by getLayoutId. Its 42 keys are exactly the
     * tag literals tested in getDataBinder, and its values are the R.layout values keyed in
     * INTERNAL_LAYOUT_ID_LOOKUP. The two tables therefore describe the same 42 layouts from
     * opposite directions. Like InnerBrLookup, it is initialized on first use of sKeys.
     */
    public static class InnerLayoutIdLookup {
        /**
         * HashMap(42) rounds its table up to 64 buckets. With the default 0.75 load factor the
         * resize threshold is 48, so the 42 puts fit without a rehash.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

        static {
            // Each key must equal the matching literal in the getDataBinder switch character for
            // character. A key spelled differently would make getLayoutId return 0 for a tag that
            // getDataBinder accepts.
            sKeys.put("layout/activity_at_0", com.xtl.im2333.R.layout.activity_at);
            sKeys.put("layout/activity_share_friend_0", com.xtl.im2333.R.layout.activity_share_friend);
            sKeys.put("layout/activity_share_group_0", com.xtl.im2333.R.layout.activity_share_group);
            sKeys.put("layout/activity_share_msg_0", com.xtl.im2333.R.layout.activity_share_msg);
            sKeys.put("layout/fragment_non_friend_apply_0", com.xtl.im2333.R.layout.fragment_non_friend_apply);
            sKeys.put("layout/fragment_share_group_recent_0", com.xtl.im2333.R.layout.fragment_share_group_recent);
            sKeys.put("layout/fragment_share_group_result_0", com.xtl.im2333.R.layout.fragment_share_group_result);
            sKeys.put("layout/fragment_share_msg_recent_0", com.xtl.im2333.R.layout.fragment_share_msg_recent);
            sKeys.put("layout/fragment_share_msg_result_0", com.xtl.im2333.R.layout.fragment_share_msg_result);
            sKeys.put("layout/fragment_share_session_recent_0", com.xtl.im2333.R.layout.fragment_share_session_recent);
            sKeys.put("layout/fragment_share_session_result_0", com.xtl.im2333.R.layout.fragment_share_session_result);
            sKeys.put("layout/group_send_activity_0", com.xtl.im2333.R.layout.group_send_activity);
            sKeys.put("layout/group_send_create_activity_0", com.xtl.im2333.R.layout.group_send_create_activity);
            sKeys.put("layout/group_send_create_fragment_0", com.xtl.im2333.R.layout.group_send_create_fragment);
            sKeys.put("layout/group_send_session_activity_0", com.xtl.im2333.R.layout.group_send_session_activity);
            sKeys.put("layout/group_send_session_fragment_0", com.xtl.im2333.R.layout.group_send_session_fragment);
            sKeys.put("layout/group_send_session_input_0", com.xtl.im2333.R.layout.group_send_session_input);
            sKeys.put("layout/group_send_title_0", com.xtl.im2333.R.layout.group_send_title);
            sKeys.put("layout/header_num_count_0", com.xtl.im2333.R.layout.header_num_count);
            sKeys.put("layout/header_share_group_recent_0", com.xtl.im2333.R.layout.header_share_group_recent);
            sKeys.put("layout/header_share_session_recent_0", com.xtl.im2333.R.layout.header_share_session_recent);
            sKeys.put("layout/ip_system_activity_0", com.xtl.im2333.R.layout.ip_system_activity);
            sKeys.put("layout/main_tab_fragment_container_0", com.xtl.im2333.R.layout.main_tab_fragment_container);
            sKeys.put("layout/titlebar_session_0", com.xtl.im2333.R.layout.titlebar_session);
            sKeys.put("layout/tmd_aboutapp_activity_0", com.xtl.im2333.R.layout.tmd_aboutapp_activity);
            sKeys.put("layout/tmd_add_friend_fragment_0", com.xtl.im2333.R.layout.tmd_add_friend_fragment);
            sKeys.put("layout/tmd_chat_fragment_0", com.xtl.im2333.R.layout.tmd_chat_fragment);
            sKeys.put("layout/tmd_curr_info_activity_0", com.xtl.im2333.R.layout.tmd_curr_info_activity);
            sKeys.put("layout/tmd_friend_fragment_0", com.xtl.im2333.R.layout.tmd_friend_fragment);
            sKeys.put("layout/tmd_friend_info_fragment_0", com.xtl.im2333.R.layout.tmd_friend_info_fragment);
            sKeys.put("layout/tmd_group_mgr_activity_0", com.xtl.im2333.R.layout.tmd_group_mgr_activity);
            sKeys.put("layout/tmd_home_title_bar_0", com.xtl.im2333.R.layout.tmd_home_title_bar);
            sKeys.put("layout/tmd_login_activity_0", com.xtl.im2333.R.layout.tmd_login_activity);
            sKeys.put("layout/tmd_main_activity_0", com.xtl.im2333.R.layout.tmd_main_activity);
            sKeys.put("layout/tmd_myself_info_fragment_0", com.xtl.im2333.R.layout.tmd_myself_info_fragment);
            sKeys.put("layout/tmd_p2p_moreinfo_bottom_dialog_0", com.xtl.im2333.R.layout.tmd_p2p_moreinfo_bottom_dialog);
            sKeys.put("layout/tmd_register_activity_0", com.xtl.im2333.R.layout.tmd_register_activity);
            sKeys.put("layout/tmd_retrieve_pwd_activity_0", com.xtl.im2333.R.layout.tmd_retrieve_pwd_activity);
            sKeys.put("layout/tmd_silent_mgr_activity_0", com.xtl.im2333.R.layout.tmd_silent_mgr_activity);
            sKeys.put("layout/tmd_user_fragment_0", com.xtl.im2333.R.layout.tmd_user_fragment);
            sKeys.put("layout/tmd_user_info_activity_0", com.xtl.im2333.R.layout.tmd_user_info_activity);
            sKeys.put("layout/view_msg_text_reply_activity_0", com.xtl.im2333.R.layout.view_msg_text_reply_activity);
        }
    }
}
