/*
 * Holds 23 named int constants, each public static final with a literal value, climbing by one per
 * line in sorted name order from 2131165655 to 2131165677; like the other tables it has no
 * methods, and readers get its values inlined at compile time.
 */
package app.res;

public final class Dimens {
    public static final int mq_audio_edge = 2131165655;
    public static final int mq_audio_textSize = 2131165656;
    public static final int mq_chat_box_height = 2131165657;
    public static final int mq_custom_keyboard_height = 2131165658;
    public static final int mq_size_level1 = 2131165659;
    /**
     * Text ordering places level10 between level1 and level2, so the values run level1 =
     * 2131165659, level10 = 2131165660, level2 = 2131165661, and none of them can be computed from
     * the level number.
     */
    public static final int mq_size_level10 = 2131165660;
    public static final int mq_size_level2 = 2131165661;
    public static final int mq_size_level3 = 2131165662;
    public static final int mq_size_level4 = 2131165663;
    public static final int mq_size_level5 = 2131165664;
    public static final int mq_size_level6 = 2131165665;
    public static final int mq_size_level7 = 2131165666;
    public static final int mq_size_level8 = 2131165667;
    public static final int mq_size_level9 = 2131165668;
    public static final int mq_textSize_level1 = 2131165669;
    public static final int mq_textSize_level2 = 2131165670;
    public static final int mq_textSize_level3 = 2131165671;
    public static final int mq_textSize_level4 = 2131165672;
    public static final int mq_textSize_rich_text = 2131165673;
    public static final int mq_title_height = 2131165674;
    public static final int mq_title_left_right_textSize = 2131165675;
    public static final int mq_titlebar_textSize = 2131165676;
    public static final int mq_top_tip_height = 2131165677;
}
