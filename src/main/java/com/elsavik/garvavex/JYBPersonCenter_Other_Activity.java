package com.elsavik.garvavex;

/**
 * 个人中心（他人）。Started from the dynamic details screen with the extras "uid" and
 * "user_id" of another user; it shows that user's space like {@link JYBCenterActivity}.
 */
public class JYBPersonCenter_Other_Activity extends JYBPersonCenter_Activity {
}
