/*
 * Carries the floating notice, and noticeType decides which part a reader should use. For 1, read
 * unreadMsgBoxList together with lastMsgTime. For 2, read remoteYuanfenUserBase. For 0, ignore
 * both. Message senders and the recommended user share the one nested UserBaseEnglish class, so
 * both branches describe people with the same fields. Every field is filled through setters with
 * no checks.
 */
package com.norrivo.first.to.bean;

import java.util.List;

/**
 * Floating notice: noticeType 1 lists unread messages newer than lastMsgTime (oldest first),
 * 2 recommends the user in remoteYuanfenUserBase, 0 is nothing. Ids here are numbers.
 */
public class NotificationNew extends BaseModel {
    /**
     * A primitive int, so an answer without this field reads 0, the nothing case.
     */
    private int noticeType;
    private String lastMsgTime;
    /**
     * Null until set. Because the entries run oldest first, the newest unread message is the last
     * element, not the first.
     */
    private List<UnreadMsgBoxList> unreadMsgBoxList;
    private RemoteYuanfenUserBase remoteYuanfenUserBase;

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public List<UnreadMsgBoxList> getUnreadMsgBoxList() {
        return unreadMsgBoxList;
    }

    public void setUnreadMsgBoxList(List<UnreadMsgBoxList> unreadMsgBoxList) {
        this.unreadMsgBoxList = unreadMsgBoxList;
    }

    public RemoteYuanfenUserBase getRemoteYuanfenUserBase() {
        return remoteYuanfenUserBase;
    }

    public void setRemoteYuanfenUserBase(RemoteYuanfenUserBase remoteYuanfenUserBase) {
        this.remoteYuanfenUserBase = remoteYuanfenUserBase;
    }

    /**
     * Wrapper holding only userBaseEnglish, so the recommended user is reached as
     * getRemoteYuanfenUserBase().getUserBaseEnglish().
     */
    public static class RemoteYuanfenUserBase {
        private UserBaseEnglish userBaseEnglish;

        public UserBaseEnglish getUserBaseEnglish() {
            return userBaseEnglish;
        }

        public void setUserBaseEnglish(UserBaseEnglish userBaseEnglish) {
            this.userBaseEnglish = userBaseEnglish;
        }

        /**
         * The sender or recommended user as the notice shows it; image is read as a field too.
         */
        public static class UserBaseEnglish {
            /**
             * A numeric id, while Message keeps uid as a string. Matching a notice to a chat
             * therefore needs a conversion, e.g. 1024 to "1024".
             */
            private int id;
            private String nickName;
            private int age;
            private int sex;
            /**
             * Centimetres as text, in the form HeightUtils.getInchCmByCm takes, e.g. "170".
             */
            private String heightCm;
            public Image image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getHeightCm() {
                return heightCm;
            }

            public void setHeightCm(String heightCm) {
                this.heightCm = heightCm;
            }

            public Image getImage() {
                return image;
            }

            public void setImage(Image image) {
                this.image = image;
            }
        }
    }

    /**
     * One unread message: its text, its msgType (4 text, 10 photo, 7 voice) and the sender.
     */
    public static class UnreadMsgBoxList {
        private String msg;
        /**
         * An int here, while Message.msgType is a string, so the same kind is 4 in a notice but
         * "4" in a conversation.
         */
        private int type;
        /**
         * Reuses the notice's nested user class, so each unread entry carries its sender's id,
         * name, age, sex, height and image.
         */
        private RemoteYuanfenUserBase.UserBaseEnglish userBaseEnglish;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public RemoteYuanfenUserBase.UserBaseEnglish getUserBaseEnglish() {
            return userBaseEnglish;
        }

        public void setUserBaseEnglish(RemoteYuanfenUserBase.UserBaseEnglish userBaseEnglish) {
            this.userBaseEnglish = userBaseEnglish;
        }
    }
}
