/*
 * Holds the session in one shared instance: the login response and the member authority. A user
 * counts as logged in when the login carries a non-empty token, and as VIP when the member list is
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.tool.doodle.http.model.LoginResp;
import com.tool.doodle.http.model.MemberAuthorityResp;

import java.util.Objects;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    public LoginResp loginResp;
    public MemberAuthorityResp memberAuthority;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void setLoginResp(LoginResp loginResp) {
        this.loginResp = loginResp;
    }

    public boolean isLogin() {
        return loginResp != null && !TextUtils.isEmpty(loginResp.token);
    }

    public boolean isVip() {
        return memberAuthority != null && !CollectionUtils.isEmpty(memberAuthority.members);
    }

    /** 新的权益与当前持有的是否不同 */
    public boolean isAuthorityChanged(MemberAuthorityResp resp) {
        // A null current authority always counts as changed; resp itself must not be null.
        return memberAuthority == null || !Objects.equals(memberAuthority.members, resp.members);
    }
}
