/*
 * Abstract contract for a chat screen: subclasses refresh the user's nickname, connect to and
 * disconnect from SendBird for a user, create a group channel for a list of user ids and open the
 * group chat screen.
 */
package com.synovo.main;

import android.support.v7.app.AppCompatActivity;

import java.util.List;

public abstract class ChattingActivity extends AppCompatActivity {

    /* 업데이트 유저 정보 */
    protected abstract void updateCurrentUserInfo(String userNickname);

    /* sendbird와 접속 */
    protected abstract void connectToSendBird(String userId, String userNickname);

    protected abstract void createGroupChannel(List<String> userIds, boolean distinct);

    /* 그룹 채팅 화면으로 이동 */
    protected abstract void goChatting();

    /* 연결 해제 */
    protected abstract void disconnect(String userId, String userNickname);
}
