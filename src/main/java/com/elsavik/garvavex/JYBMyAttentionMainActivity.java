package com.elsavik.garvavex;

/**
 * 被@用户的主页。Started from an @-mention in the dynamic details screen with the extras
 * "photo", "nickname", "personal_sign" and "user_id"; it shows that user's space like
 * {@link JYBCenterActivity}, which loads the same data for "user_id" from the server.
 */
public class JYBMyAttentionMainActivity extends JYBCenterActivity {
}
