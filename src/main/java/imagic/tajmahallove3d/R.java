package imagic.tajmahallove3d;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int gl_imagefile=0x7f060001;
        public static final int gl_imagename=0x7f060000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
    }
    public static final class drawable {
        public static final int bg6=0x7f020000;
        public static final int floor=0x7f020001;
        public static final int floor27=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int icon200=0x7f020004;
        public static final int moreapps=0x7f020005;
        public static final int setwall=0x7f020006;
        public static final int texture1=0x7f020007;
        public static final int typing1=0x7f020008;
    }
    public static final class id {
        public static final int btn_gestureimage=0x7f090003;
        public static final int btn_imagemapgestureview=0x7f090004;
        public static final int imageview12=0x7f090001;
        public static final int imageview123=0x7f090002;
        public static final int more=0x7f090005;
        public static final int rootViewGroup=0x7f090006;
        public static final int yearbg=0x7f090000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class string {
        public static final int GL_TITLE=0x7f070003;
        public static final int app_name=0x7f070001;
        public static final int cube2_settings_mode=0x7f070005;
        public static final int desc=0x7f070008;
        public static final int gl_file=0x7f070007;
        public static final int gl_title=0x7f070006;
        public static final int hello=0x7f070000;
        public static final int settings_title=0x7f070004;
        public static final int wallpapers=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
    }
    public static final class xml {
        public static final int appinfo=0x7f040000;
        public static final int setting_xml=0x7f040001;
    }
}
