/*
 * Maps integer resource names to IDs. Resources.getInteger turns an ID into the int stored for the
 * current configuration, and callers inline these compile-time constants.
 */
package com.elsavik.garvavex;

public final class R$integer {
	public static final int google_play_services_version = 2131361796;
	public static final int cancel_button_image_alpha = 2131361795;
	public static final int abc_config_activityDefaultDur = 2131361793;
	public static final int abc_config_activityShortDur = 2131361794;
	/**
	 * This is the lowest ID here, 2131361792 or 0x7F0A0000, which gives type byte 0x0A and entry
	 * 0.
	 */
	public static final int abc_max_action_buttons = 2131361792;
	public static final int rc_audio_encoding_bit_rate = 2131361797;
	public static final int rc_chatroom_first_pull_message_count = 2131361798;
	public static final int rc_custom_service_evaluation_interval = 2131361799;
	public static final int rc_image_quality = 2131361800;
	public static final int rc_image_size = 2131361801;
	public static final int rc_message_recall_interval = 2131361802;
	public static final int status_bar_notification_info_maxnum = 2131361803;
}
