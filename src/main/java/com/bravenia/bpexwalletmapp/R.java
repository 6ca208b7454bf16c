package com.bravenia.bpexwalletmapp;

public final class R {

    public static final class color {
        public static int amountGreen = 2131034139;
        public static int amountRed = 2131034140;
        public static int backgroundColor = 2131034143;
        public static int bg = 2131034148;
        public static int black = 2131034149;
        public static int blue = 2131034150;
        public static int cardBackground = 2131034165;
        public static int colorAccent = 2131034170;
        public static int colorPrimary = 2131034171;
        public static int colorPrimaryDark = 2131034172;
        public static int green = 2131034230;
        public static int ic_launcher_background = 2131034233;
        public static int iconBackground = 2131034234;
        public static int nav_item_selector = 2131034889;
        public static int orange = 2131034893;
        public static int primaryText = 2131034894;
        public static int red = 2131034903;
        public static int second_color = 2131034906;
        public static int secondaryText = 2131034907;
        public static int statusCompleted = 2131034912;
        public static int statusFailed = 2131034913;
        public static int statusPending = 2131034914;
        public static int tertiaryText = 2131034921;
        public static int white = 2131034924;
        public static int yellow = 2131034925;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bank = 2131165306;
        public static int bg_button = 2131165307;
        public static int bg_circle = 2131165308;
        public static int bg_gradient = 2131165309;
        public static int bottom_nav_background = 2131165310;
        public static int btn_blue = 2131165311;
        public static int btn_gradient_blue = 2131165316;
        public static int button_bg = 2131165321;
        public static int card_border_green = 2131165322;
        public static int circle_background = 2131165323;
        public static int circle_primary_bg = 2131165324;
        public static int deposit = 2131165344;
        public static int easypisa = 2131165350;
        public static int edittext_background = 2131165351;
        public static int edittext_bg = 2131165352;
        public static int gradient_header_background = 2131165355;
        public static int history = 2131165356;
        public static int home = 2131165357;
        public static int ic_back_arrow = 2131165359;
        public static int ic_calendar = 2131165360;
        public static int ic_camera = 2131165367;
        public static int ic_clock = 2131165369;
        public static int ic_copy = 2131165371;
        public static int ic_deposit = 2131165372;
        public static int ic_empty = 2131165373;
        public static int ic_home_black_24dp = 2131165374;
        public static int ic_launcher_background = 2131165376;
        public static int ic_launcher_foreground = 2131165377;
        public static int ic_lock = 2131165378;
        public static int ic_message = 2131165382;
        public static int ic_money = 2131165383;
        public static int ic_right_arrow = 2131165389;
        public static int ic_search = 2131165390;
        public static int ic_settings = 2131165392;
        public static int ic_transaction = 2131165393;
        public static int ic_transfer = 2131165394;
        public static int ic_users = 2131165395;
        public static int ic_video = 2131165396;
        public static int ic_website = 2131165397;
        public static int ic_whatsapp = 2131165398;
        public static int ic_withdraw = 2131165399;
        public static int input_bg = 2131165401;
        public static int input_bg_enhanced = 2131165402;
        public static int jazzcash = 2131165403;
        public static int login_gradient_background = 2131165404;
        public static int logo = 2131165405;
        public static int manage_accounts = 2131165417;
        public static int manageusers = 2131165418;
        public static int payment_card_bg = 2131165480;
        public static int payment_card_blue = 2131165481;
        public static int payment_card_green = 2131165482;
        public static int payment_card_white = 2131165483;
        public static int pending_users = 2131165484;
        public static int rounded_bg = 2131165485;
        public static int status_background = 2131165486;
        public static int status_background_failed = 2131165487;
        public static int status_background_pending = 2131165488;
        public static int status_background_success = 2131165489;
        public static int toggle_background = 2131165491;
        public static int toggle_selected = 2131165492;
        public static int toggle_unselected = 2131165493;
        public static int upload_bg = 2131165496;
        public static int withdraw = 2131165497;

        private drawable() {
        }
    }

    public static final class id {
        public static int accountInfoLayout = 2131230769;
        public static int accountName = 2131230770;
        public static int accountNo = 2131230771;
        public static int action_settings = 2131230792;
        public static int appLogo = 2131230811;
        public static int backgroundGradient = 2131230820;
        public static int bankName = 2131230821;
        public static int bottomLayout = 2131230830;
        public static int btnApprove = 2131230840;
        public static int btnBack = 2131230841;
        public static int btnBank = 2131230842;
        public static int btnBetproLogin = 2131230843;
        public static int btnCancel = 2131230844;
        public static int btnCopyBankN = 2131230845;
        public static int btnCopyBankName = 2131230846;
        public static int btnCopyIBAN = 2131230847;
        public static int btnCopyName = 2131230848;
        public static int btnCopyNumber = 2131230849;
        public static int btnEasyPaisa = 2131230850;
        public static int btnHelp = 2131230851;
        public static int btnJazzCash = 2131230852;
        public static int btnLogout = 2131230853;
        public static int btnPlayVideo = 2131230854;
        public static int btnRefresh = 2131230855;
        public static int btnSubmit = 2131230856;
        public static int cardBank = 2131230862;
        public static int cardEasyPaisa = 2131230863;
        public static int cardJazzCash = 2131230864;
        public static int cardLoginDetails = 2131230865;
        public static int card_header = 2131230866;
        public static int container = 2131230889;
        public static int contentLayout = 2131230891;
        public static int depositsCard = 2131230911;
        public static int divider = 2131230925;
        public static int emptyStateLayout = 2131230944;
        public static int errorMessage = 2131230950;
        public static int etAmount = 2131230952;
        public static int etBPName = 2131230953;
        public static int etBPPassword = 2131230954;
        public static int etBankName = 2131230955;
        public static int etSearch = 2131230956;
        public static int etUserAccName = 2131230957;
        public static int etUserAccNumber = 2131230958;
        public static int etUserIban = 2131230959;
        public static int gridLayout = 2131230985;
        public static int header = 2131230989;
        public static int headerLayout = 2131230990;
        public static int ibanNumber = 2131230999;
        public static int imgUpload = 2131231007;
        public static int inputValue = 2131231012;
        public static int ivClose = 2131231017;
        public static int ivCopyPassword = 2131231018;
        public static int ivCopyPhonePending = 2131231019;
        public static int ivCopyUsername = 2131231020;
        public static int ivCopyUsernamePending = 2131231021;
        public static int ivLogout = 2131231022;
        public static int ivProofImage = 2131231023;
        public static int layout = 2131231027;
        public static int layout2 = 2131231028;
        public static int layoutBankName = 2131231029;
        public static int loginButton = 2131231040;
        public static int loginText = 2131231041;
        public static int main = 2131231044;
        public static int mainLayout = 2131231045;
        public static int manageAccountCard = 2131231046;
        public static int manageUsersCard = 2131231047;
        public static int mobile_navigation = 2131231077;
        public static int nav_host_fragment_activity_main2 = 2131231110;
        public static int nav_view = 2131231112;
        public static int navigation_deposit = 2131231119;
        public static int navigation_history = 2131231121;
        public static int navigation_home = 2131231122;
        public static int navigation_withdraw = 2131231123;
        public static int noDataText = 2131231127;
        public static int passwordField = 2131231167;
        public static int passwordInputLayout = 2131231168;
        public static int pendingText = 2131231173;
        public static int pendingUserRequestsCard = 2131231174;
        public static int phoneField = 2131231176;
        public static int phoneInputLayout = 2131231177;
        public static int profLayout = 2131231182;
        public static int profTv = 2131231183;
        public static int progressBar = 2131231184;
        public static int progress_bar = 2131231185;
        public static int promptText = 2131231188;
        public static int recyclerView = 2131231192;
        public static int recyclerViewUsers = 2131231193;
        public static int retryButton = 2131231195;
        public static int rv_deposit_requests = 2131231204;
        public static int rv_withdraw_requests = 2131231205;
        public static int sendMessageCard = 2131231229;
        public static int signUpButton = 2131231236;
        public static int signupButton = 2131231237;
        public static int signupText = 2131231238;
        public static int spinner_status_filter = 2131231252;
        public static int subtitleText = 2131231274;
        public static int tabApproved = 2131231276;
        public static int tabLayout = 2131231277;
        public static int tabPending = 2131231279;
        public static int tabRejected = 2131231280;
        public static int titleText = 2131231313;
        public static int toolbar = 2131231316;
        public static int toolbarTitle = 2131231317;
        public static int tvAccIBAN = 2131231332;
        public static int tvAccName = 2131231333;
        public static int tvAccNumber = 2131231334;
        public static int tvAccountIBAN = 2131231335;
        public static int tvAccountName = 2131231336;
        public static int tvAccountNumber = 2131231337;
        public static int tvAccountType = 2131231338;
        public static int tvAccountTypeHeader = 2131231339;
        public static int tvAmount = 2131231340;
        public static int tvBGPass = 2131231341;
        public static int tvBPName = 2131231342;
        public static int tvBankName = 2131231343;
        public static int tvBpUsername = 2131231344;
        public static int tvExchange = 2131231345;
        public static int tvGreeting = 2131231346;
        public static int tvHeaderTitle = 2131231347;
        public static int tvHelperText = 2131231348;
        public static int tvMainUserName = 2131231349;
        public static int tvPassword = 2131231350;
        public static int tvPhone = 2131231351;
        public static int tvPhonePending = 2131231352;
        public static int tvSectionTitle = 2131231353;
        public static int tvStatus = 2131231354;
        public static int tvStatusHeader = 2131231355;
        public static int tvSubtitle = 2131231356;
        public static int tvSummary = 2131231357;
        public static int tvTimestamp = 2131231358;
        public static int tvTitle = 2131231359;
        public static int tvUserBalance = 2131231360;
        public static int tvUserId = 2131231361;
        public static int tvUserName = 2131231362;
        public static int tvUserType = 2131231363;
        public static int tvUsername = 2131231364;
        public static int tvUsernamePending = 2131231365;
        public static int tvViewScreenshot = 2131231366;
        public static int tvWelcome = 2131231367;
        public static int tv_empty_state = 2131231368;
        public static int tv_heading = 2131231369;
        public static int tv_title = 2131231370;
        public static int txtBank = 2131231371;
        public static int txtEasypaisa = 2131231372;
        public static int txtJazzCash = 2131231373;
        public static int updateVideoCard = 2131231378;
        public static int updateWebsiteCard = 2131231379;
        public static int updateWhatsAppCard = 2131231380;
        public static int userAccountLayout = 2131231382;
        public static int userIcon = 2131231383;
        public static int userNameField = 2131231384;
        public static int userNameInputLayout = 2131231385;
        public static int webView = 2131231396;
        public static int webViewYouTube = 2131231397;
        public static int welcomeText = 2131231398;
        public static int withdrawLayoutBankName = 2131231403;
        public static int withdrawRequestsCard = 2131231404;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_admin_panel = 2131427356;
        public static int activity_login = 2131427357;
        public static int activity_main2 = 2131427358;
        public static int activity_manage_accounts = 2131427359;
        public static int activity_manage_deposits = 2131427360;
        public static int activity_manage_users = 2131427361;
        public static int activity_manage_withdraw = 2131427362;
        public static int activity_pending_status = 2131427363;
        public static int activity_pending_user = 2131427364;
        public static int activity_signup = 2131427365;
        public static int activity_splash_screen = 2131427366;
        public static int activity_transaction_detail = 2131427367;
        public static int activity_web_view = 2131427368;
        public static int activity_withdraw_transaction = 2131427369;
        public static int dialog_approve_user = 2131427388;
        public static int dialog_proof_image = 2131427389;
        public static int dialog_update_acount_value = 2131427390;
        public static int dialog_update_admin_value = 2131427391;
        public static int fragment_deposit = 2131427392;
        public static int fragment_history = 2131427393;
        public static int fragment_home = 2131427394;
        public static int fragment_withdraw = 2131427395;
        public static int item_pending_user = 2131427398;
        public static int item_transaction_history = 2131427399;
        public static int user_item = 2131427471;

        private layout() {
        }
    }

    public static final class menu {
        public static int admin_menu = 2131558400;
        public static int bottom_nav_menu = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int default_notification_channel_id = 2131886146;
        public static int firebase_database_url = 2131886157;
        public static int gcm_defaultSenderId = 2131886158;
        public static int google_api_key = 2131886159;
        public static int google_app_id = 2131886160;
        public static int google_crash_reporting_api_key = 2131886161;
        public static int google_storage_bucket = 2131886162;
        public static int on_signal_api_key = 2131886274;
        public static int on_signal_id = 2131886275;
        public static int project_id = 2131886284;
        public static int title_activity_main = 2131886292;
        public static int title_deposit = 2131886293;
        public static int title_history = 2131886294;
        public static int title_home = 2131886295;
        public static int title_login = 2131886296;
        public static int title_withdraw = 2131886297;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_BraveNia = 2131951705;
        public static int Theme_BraveNia = 2131952167;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    private R() {
    }
}
