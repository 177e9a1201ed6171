/*
 * Screen callbacks that UserApi reports into: one show method per request result, error methods
 * for loading, greeting, follow and block, and hideLoading to end the spinner.
 */
package com.norrivo.first.to.presenter;

import com.norrivo.first.to.bean.RecommendUser;
import com.norrivo.first.to.bean.SayHello;
import com.norrivo.first.to.bean.User;
import com.norrivo.first.to.bean.UserDetail;

import java.util.List;

public interface UserView {
    void showRecommendUser(RecommendUser recommendUser);

    void showSayHello(SayHello sayHello);

    void showUserDetail(UserDetail userDetail);

    void showNextUsers(List<User> users);

    /**
     * The flag is the one the caller passed to followUser, echoed back unchanged.
     */
    void showFollowResult(boolean isFollow);

    void showFollowError(boolean isFollow);

    void showBlockResult(boolean isBlock);

    void showBlockError(boolean isBlock);

    void showSayHelloError();

    void showLoadUsersError();

    void hideLoading();
}
