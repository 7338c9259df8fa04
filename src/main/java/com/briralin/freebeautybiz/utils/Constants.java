/*
 * Holds the endpoint strings that the app's HTTP calls are built from, plus a few other string
 * constants. Nearly every URL joins SERVER_ADDRESS with a relative path, so one edit there moves
 * all of them. Each field is a static final String formed from constant expressions, which makes
 * it a compile-time constant. The compiler copies such constants into every class that reads them,
 * so after changing any value, recompile the callers as well as this class.
 */
package com.briralin.freebeautybiz.utils;

/**
 * Has only static members; code reads them by name, as in Constants.URL_LOGIN, and an instance
 * holds no state.
 */
public class Constants {
	/**
	 * 正式上线服务器
	 */
	public static final String SERVER_ADDRESS = "https://api.salon.example/";

	/**
	 * SERVER_ADDRESS ends in a slash and + adds no separator, so each relative path here is
	 * written to follow it directly. The segment after api/ (shop, open, app, admin or shut)
	 * belongs to the route and must be copied exactly. Several entries below share a path tail and
	 * differ only in that segment.
	 */
	public static final String URL_UPDATE_SHOP_PIC = Constants.SERVER_ADDRESS+"api/shop/ssShop/updateShopPic";// 修改门店图片
	public static final String URL_FIND_CUR_SHOP = Constants.SERVER_ADDRESS+"api/shop/ssShop/findCurShop";// 获取基本门店信息
	public static final String URL_FIND_CUR_SHOP_DET = Constants.SERVER_ADDRESS+"api/shop/ssShop/findCurShopDet";// 获取门店信息
	/**
	 * Shares the api/open/data/ route with the province, city and district lookups declared
	 * further down.
	 */
	public static final String URL_FIND_MAIN_BUSSINESS = Constants.SERVER_ADDRESS+"api/open/data/findMainBussiness";// 获取门店行业
	public static final String URL_SAVE_OR_UPDATE_MAIN_BUSSINESS = Constants.SERVER_ADDRESS+"api/shop/ssShop/saveOrUpdateMainBussiness";// 保存行业
	public static final String URL_BUSSINESS_TIME_FIND_ALL = Constants.SERVER_ADDRESS+"api/shop/bussinessTime/findAll";// 获取门店营业时间
	public static final String URL_BUSSINESS_TIME_SAVE_OR_UPDATE_LIST = Constants.SERVER_ADDRESS+"api/shop/bussinessTime/saveOrUpdateList";// 修改门店营业时间
	/**
	 * All four contact entries sit under api/shop/contact/, so a change to that route touches each
	 * of them.
	 */
	public static final String URL_CONTACT_FIND_ALL = Constants.SERVER_ADDRESS+"api/shop/contact/findAll";// 获取联系人
	public static final String URL_CONTACT_ADD = Constants.SERVER_ADDRESS+"api/shop/contact/add";// 添加客服
	public static final String URL_CONTACT_MODIFY = Constants.SERVER_ADDRESS+"api/shop/contact/modify";// 修改客服
	public static final String URL_CONTACT_DEL = Constants.SERVER_ADDRESS+"api/shop/contact/del";// 删除客服
	public static final String URL_COMMISSION_FIND_PAGE = Constants.SERVER_ADDRESS+"api/shop/commission/findPage";// 获取抽佣
	/**
	 * Unlike most ssShop routes, this one and URL_FIND_VER_SHOP use api/app/ssShop rather than
	 * api/shop/ssShop.
	 */
	public static final String URL_SHOP_VER = Constants.SERVER_ADDRESS+"api/app/ssShop/verShop";// 申请入驻
	public static final String URL_FIND_CITY = Constants.SERVER_ADDRESS+"api/open/data/findCity";// 获得城市
	public static final String URL_FIND_DISTRICT= Constants.SERVER_ADDRESS+"api/open/data/findDistrict";// 获得区
	public static final String URL_FIND_PROVINCE = Constants.SERVER_ADDRESS+"api/open/data/findProvince";// 获得省
	public static final String URL_FIND_VER_SHOP = Constants.SERVER_ADDRESS+"api/app/ssShop/findVerShop";// 查询入驻记录
	public static final String URL_ADD_SHOP_IMG = Constants.SERVER_ADDRESS+"api/shop/ssShop/addShopImg";// 添加商家图片
	public static final String URL_DEL_SHOP_IMG = Constants.SERVER_ADDRESS+"api/shop/ssShop/delShopImg";// 删除商家图片
	public static final String URL_SSSHOP_UPDATE_PROFILE = Constants.SERVER_ADDRESS+"api/shop/ssShop/updateProfile";// 商家设置中修改商家头像，背景
	/**
	 * The userIntegralRecode group sits under api/app/userIntegralRecode. Some entries are split
	 * over two source lines, which still yields one compile-time constant.
	 */
	public static final String URL_USER_INTEGRAL_RECODE_FIND = Constants.SERVER_ADDRESS + "api/app/userIntegralRecode/find";// 获积分记录
	public static final String URL_USER_INTEGRAL_RECODE_FIND_INTEGRAL = Constants.SERVER_ADDRESS
			+ "api/app/userIntegralRecode/findIntegral";// 查询积分
	public static final String URL_USER_INTEGRAL_RECODE_IS_NEW_PEOPLE = Constants.SERVER_ADDRESS
			+ "api/app/userIntegralRecode/isNewPeople";// 是否新人
	public static final String URL_USER_INTEGRAL_RECODE_NEW_PEOPLE = Constants.SERVER_ADDRESS
			+ "api/app/userIntegralRecode/newPeople";// 新人积分
	public static final String URL_USER_INTEGRAL_RECODE_SHARE = Constants.SERVER_ADDRESS
			+ "api/app/userIntegralRecode/share";// 分享积分
	public static final String URL_USER_INTEGRAL_RECODE_SHARE_URL = Constants.SERVER_ADDRESS
			+ "/api/app/userIntegralRecode/shareUrl";// 分享链接
	
	public static final String URL_USER_INTEGRAL_RECODE_SIGN = Constants.SERVER_ADDRESS + "api/app/userIntegralRecode/sign";// 签到
	/**
	 * This lookup goes through api/app/userMember/, the same route family as
	 * URL_USER_MEMBER_FIND_BY_USER and URL_USER_MEMBER_FIND_MEMBER, not through the jishi routes
	 * at the end.
	 */
	public static final String URL_USER_MEMBER_FINDJS = Constants.SERVER_ADDRESS + "api/app/userMember/findjs";// 获取技师列表

	/**
	 * Used by UploadImageUtils, which POSTs the file under the parameter name imgFile.
	 */
	public static final String URL_UPLOAD_IMG = Constants.SERVER_ADDRESS+"api/open/common/uploadImageTemp";// 上传图片
	/**
	 * Login, register and the verification-code request sit under api/open/common/, as do the two
	 * password-recovery routes below.
	 */
	public static final String URL_LOGIN = Constants.SERVER_ADDRESS + "api/open/common/login";// 登录
	public static final String URL_REGISTER = Constants.SERVER_ADDRESS + "api/open/common/register";// 注册
	public static final String URL_POST_VERFICATION_CODE = Constants.SERVER_ADDRESS + "api/open/common/postVerficationCode";// 发送验证码
	public static final String URL_BANNER_FIND_BY_ALL = Constants.SERVER_ADDRESS + "api/open/banner/findByAll";// 获取轮播图
	/**
	 * Coupon routes use three prefixes: add, find and findCanUse under api/app; findByShop under
	 * api/open; and findPage, saveOrUpdate, updateStatus and del under api/shop.
	 */
	public static final String URL_COUPON_ADD = Constants.SERVER_ADDRESS + "api/app/coupon/add";// 领取优惠券
	public static final String URL_COUPON_FIND = Constants.SERVER_ADDRESS + "api/app/coupon/find";// 查询优惠券
	public static final String URL_COUPON_FIND_BY_SHOP = Constants.SERVER_ADDRESS + "api/open/coupon/findByShop";// 获取店铺优惠券
	public static final String URL_COUPON_FIND_PAGE = Constants.SERVER_ADDRESS + "api/shop/coupon/findPage";// 获取已有优惠券
	public static final String URL_COUPON_SAVE_OR_UPDATE = Constants.SERVER_ADDRESS + "api/shop/coupon/saveOrUpdate";// 设置优惠券
	public static final String URL_COUPON_UPDATE_STATUS = Constants.SERVER_ADDRESS + "api/shop/coupon/updateStatus";// 修改优惠券状态
	public static final String URL_COUPON_DEL = Constants.SERVER_ADDRESS + "api/shop/coupon/del";// 删除优惠券
	public static final String URL_COUPON_FIND_CAN_USE = Constants.SERVER_ADDRESS + "api/app/coupon/findCanUse";// 获取可用优惠券
	/**
	 * Ends in commodity/findById like URL_GOODS_DETAIL, but under api/open rather than api/admin,
	 * so the two are separate endpoints.
	 */
	public static final String URL_COMMODITY_FIND_BY_ID = Constants.SERVER_ADDRESS + "api/open/commodity/findById";// 获取商品详情
	public static final String URL_SHOP_FIND_GOODS = Constants.SERVER_ADDRESS + "api/open/shop/findGoods";// 获取店铺商品
	public static final String URL_SHOP_FIND_PAGE = Constants.SERVER_ADDRESS + "api/open/shop/findPage";// 获取首页店铺列表
	public static final String URL_SHOP_FIND_BY_ID = Constants.SERVER_ADDRESS + "api/open/shop/findById";// 获取店铺详情
	public static final String URL_USER_FIND_MY = Constants.SERVER_ADDRESS + "api/app/user/findMy";// 获取个人信息
	public static final String URL_USER_MEMBER_FIND_BY_USER = Constants.SERVER_ADDRESS + "api/app/userMember/findByUser";// 获取我的预约
	public static final String URL_USER_MEMBER_FIND_MEMBER= Constants.SERVER_ADDRESS + "api/app/userMember/findMember";//获取会员卡
	/**
	 * Used by AgreementUtils, which sends a bdId parameter by GET.
	 */
	public static final String URL_FIND_AGREEMENT = Constants.SERVER_ADDRESS + "api/open/htmlText/findOne";// 获取入驻协议内容

	public static final String URL_FORGOT_PASSWORD = Constants.SERVER_ADDRESS + "api/open/common/forgotPassword";// 重置密码
	public static final String URL_SEND_VERIFICATION_FOR_FORGOT_PASSWORD = Constants.SERVER_ADDRESS
			+ "api/open/common/sendVerificationForForgotPassword";// 找回密码
	/**
	 * Unlike the two recovery routes above it, setting a password uses api/app/user/.
	 */
	public static final String URL_SET_PASSWORD = Constants.SERVER_ADDRESS + "api/app/user/setPassword";// 设置密码
	/**
	 * These two point at a static image and an HTML page rather than at api/ routes.
	 */
	public static final String URL_SHARE_IMAGE_URL = Constants.SERVER_ADDRESS + "/images/share/share.png";
	public static final String URL_SHARE_URL = Constants.SERVER_ADDRESS + "/share/share.html";

	public static final String URL_CATEGORY_ADD = Constants.SERVER_ADDRESS + "api/shop/category/add";// 添加分类
	public static final String URL_CATEGORY_DEL = Constants.SERVER_ADDRESS + "api/shop/category/del";// 删除分类
	public static final String URL_CATEGORY_UPDATE = Constants.SERVER_ADDRESS + "api/shop/category/update";// 修改分类
	/**
	 * Despite its name, this reaches findTopPage; it differs from URL_CATEGORY_FIND_TOP_PAGE only
	 * by api/shop versus api/open.
	 */
	public static final String URL_CATEGORY_FIND = Constants.SERVER_ADDRESS + "api/shop/category/findTopPage";// 查询分类管理


	public static final String URL_CATEGORY_FIND_TOP_PAGE = Constants.SERVER_ADDRESS	+ "api/open/category/findTopPage";// 查询分类

	public static final String URL_COMMODITY_ADD = Constants.SERVER_ADDRESS + "api/shop/commodity/add";// 添加商品

	public static final String URL_GOODS_DETAIL = Constants.SERVER_ADDRESS + "api/admin/commodity/findById";// 商品详情

	/**
	 * This and URL_GOODS_DETAIL use the api/admin prefix, unlike the other commodity and category
	 * entries.
	 */
	public static final String URL_CHILD_CLASSIFY = Constants.SERVER_ADDRESS + "api/admin/category/getByCdcCdcId";// 子分类

	public static final String URL_FIND_COMMODITY = Constants.SERVER_ADDRESS + "api/shop/commodity/findCommodity";// 获取商品列表信息

	public static final String URL_REMOVE_COMMODITY = Constants.SERVER_ADDRESS + "api/shop/commodity/removeCommodity";// 删除商品

	public static final String URL_COMMODITY_UPDATA_SATE = Constants.SERVER_ADDRESS + "api/shop/commodity/updataSate";// 上架
	public static final String URL_COMMODITY_MODIFY = Constants.SERVER_ADDRESS + "api/shop/commodity/modify";// 编辑商品

	/**
	 * Every address route sits under api/app/address/, including URL_SET_DEFAULT, whose name lacks
	 * the ADDRESS part.
	 */
	public static final String URL_ADDRESS_ADD = Constants.SERVER_ADDRESS + "api/app/address/add";// 添加收货地址
	public static final String URL_ADDRESS_REMOVE = Constants.SERVER_ADDRESS + "api/app/address/remove";// 删除收货地址
	public static final String URL_ADDRESS_MODIFY = Constants.SERVER_ADDRESS + "api/app/address/modify";// 修改收货地址
	public static final String URL_ADDRESS_FIND = Constants.SERVER_ADDRESS + "api/app/address/find";// 查找收货地址
	public static final String URL_SET_DEFAULT = Constants.SERVER_ADDRESS + "api/app/address/setDefault";// 设置默认收货地址
	public static final String URL_ADDRESS_FIND_DEFAULT = Constants.SERVER_ADDRESS + "api/app/address/findDefault";// 查找默认收货地址
	/**
	 * Order creation, detail, receipt and close use api/app/order/, while the paged list
	 * URL_ORDER_FIND_PAGE uses api/shop/order/.
	 */
	public static final String URL_ORDER_ADD = Constants.SERVER_ADDRESS + "api/app/order/add";// 生成订单

	public static final String URL_USER_UPDATE = Constants.SERVER_ADDRESS + "api/app/user/update";// 修改个人信息

	public static final String URL_MESSAGE_FIND_PAGE = Constants.SERVER_ADDRESS + "api/shop/message/findPage";// 查找分页消息

	/**
	 * The complaint routes are spread out: add here, findPage and findById further down, all under
	 * api/app/complaint/.
	 */
	public static final String URL_COMPLAINT_ADD = Constants.SERVER_ADDRESS + "api/app/complaint/add";// 添加投诉

	public static final String URL_ORDER_FIND_BY_ID = Constants.SERVER_ADDRESS + "api/app/order/findById";// 查找订单详情

    public static final String URL_COLLECT_ADD_OR_DEL_GOODS= Constants.SERVER_ADDRESS + "api/app/collect/addOrDelGoods";// 收藏或取消收藏商品
    public static final String URL_COLLECT_ADD_OR_DEL_SHOP= Constants.SERVER_ADDRESS + "api/app/collect/addOrDelShop";// 收藏或取消收藏店铺
    
	public static final String URL_COLLECT_FIND_GOODS = Constants.SERVER_ADDRESS + "api/app/collect/findGoods";// 查找商品收藏
	public static final String URL_COLLECT_FIND_SHOP = Constants.SERVER_ADDRESS + "api/app/collect/findShop";// 查找店铺收藏
	/**
	 * Evaluation lookups pair up: findGoods and findShop under api/shop against findMyGoods and
	 * findMyShop under api/app; add is under api/app.
	 */
	public static final String URL_EVALUTE_FIND_GOODS = Constants.SERVER_ADDRESS + "api/shop/evalute/findGoods";// 查找该店铺中所有商品的评价
	public static final String URL_EVALUTE_FIND_MY_GOODS = Constants.SERVER_ADDRESS + "api/app/evalute/findMyGoods";// 查找我的所有商品的评价
    public static final String URL_EVALUTE_FIND_SHOP= Constants.SERVER_ADDRESS + "api/shop/evalute/findShop";// 商家详情查询评价列表
    public static final String URL_EVALUTE_FIND_MY_SHOP= Constants.SERVER_ADDRESS + "api/app/evalute/findMyShop"; //我的商品评价列表
    public static final String URL_EVALUTE_ADD= Constants.SERVER_ADDRESS + "api/app/evalute/add"; //添加评价
 
    /**
     * These two are the only entries under api/shut/.
     */
    public static final String URL_FIND_MSG_BY_ID= Constants.SERVER_ADDRESS + "api/shut/msg/findMsgById";// 根据类型和ID 获取公告详情
    public static final String URL_MSG_READ= Constants.SERVER_ADDRESS + "api/shut/msg/msgRead";// 公告已读
    /**
     * Another api/shop/ssShop route, alongside the shop picture and profile entries near the top.
     */
    public static final String URL_SET_APPOINT_MONEY= Constants.SERVER_ADDRESS + "api/shop/ssShop/setAppointMoney";// 修改预约押金
    public static final String URL_FORUM_COLLECTION_COL_TOPIC= Constants.SERVER_ADDRESS + "api/app/forumCollection/colTopic";// 收藏话题
    public static final String URL_FORUM_TOPIC_PRIZE= Constants.SERVER_ADDRESS + "api/app/forumTopic/prize";// 话题点赞
    public static final String URL_FORUM_TOPIC_ADD= Constants.SERVER_ADDRESS + "api/app/forumTopic/add";//发布话题
    /**
     * Topic paging exists twice: this one under api/open and URL_FORUM_TOPIC_FIND_PAGE2 under
     * api/app, with the suffix 2 as the only difference in the name.
     */
    public static final String URL_FORUM_TOPIC_FIND_PAGE= Constants.SERVER_ADDRESS + "api/open/forumTopic/findPage";//获取话题分页
    public static final String URL_FORUM_COMMENT_ADD= Constants.SERVER_ADDRESS + "api/app/forumComment/add";//话题评论
    public static final String URL_FORUM_COMMENT_FIND_PAGE= Constants.SERVER_ADDRESS + "api/open/forumComment/findPage";//话题评论分页
    public static final String URL_FORUM_COLLECTION_FIND_COL= Constants.SERVER_ADDRESS + "api/app/forumCollection/findCol";//获得收藏

    public static final String URL_USER_GRADE_FIND_BY_USER_ID= Constants.SERVER_ADDRESS + "api/app/userGrade/findByUserId";//用户等级
    
    /**
     * Wallet routes span three prefixes: api/app for findByUser, psdSeted, setPwd and modifyPwd;
     * api/shop for walletRecode/findPage; and api/admin for withraw, setAliInfo and checkAliInfo.
     */
    public static final String URL_WALLET_FIND_BY_USER= Constants.SERVER_ADDRESS + "api/app/wallet/findByUser";//获取钱包信息
    public static final String URL_WALLET_PSD_SETED= Constants.SERVER_ADDRESS + "api/app/wallet/psdSeted";//钱包密码是否设置
    public static final String URL_WALLET_SET_PWD= Constants.SERVER_ADDRESS + "api/app/wallet/setPwd";//设置钱包密码
    public static final String URL_FORUM_TOPIC_FIND_PAGE2= Constants.SERVER_ADDRESS + "api/app/forumTopic/findPage";//话题分页
    public static final String URL_FORUM_TOPIC_FIND_BY_ID= Constants.SERVER_ADDRESS + "api/open/forumTopic/findById";//话题详情
    public static final String URL_FORUM_TYPE_FIND_BY_TYPE= Constants.SERVER_ADDRESS + "api/open/forumType/findByType";//话题type

    public static final String URL_COMPLAINT_FIND_PAGE= Constants.SERVER_ADDRESS + "api/app/complaint/findPage";//投诉分页查词
    public static final String URL_COUNT_USER_PAGE= Constants.SERVER_ADDRESS + "api/app/count/userPage";//分享个数
    public static final String URL_HISTORY_FIND_PAGE= Constants.SERVER_ADDRESS + "api/app/history/findPage";//历史订单
    public static final String URL_COMPLAINT_FIND_BY_ID= Constants.SERVER_ADDRESS + "api/app/complaint/findById";//投诉详情
    public static final String URL_SINGLE_SHOP_COUNT= Constants.SERVER_ADDRESS + "api/shop/ssShop/singleShopCount";//单品本月营业额
    /**
     * Read by OrderListFragment, which adds a status parameter of 1, 2, 4 or 5, chosen by its tab
     * type.
     */
    public static final String URL_ORDER_FIND_PAGE= Constants.SERVER_ADDRESS + "api/shop/order/findPage";//获取我的订单
    public static final String URL_ORDER_RECEIPT= Constants.SERVER_ADDRESS + "api/app/order/receipt";//商家收货
    public static final String URL_ORDER_CLOSE= Constants.SERVER_ADDRESS + "api/app/order/close";//关闭订单
    
    public static final String URL_WALLET_RECODE_FIND_PAGE= Constants.SERVER_ADDRESS + "api/shop/walletRecode/findPage";//钱包交易记录分页
    public static final String URL_WALLET_MODIFY_PWD= Constants.SERVER_ADDRESS + "api/app/wallet/modifyPwd";//修改钱包密码
    /**
     * Belongs with the jishiSer group declared further down. Remove and saveOrUpdate use api/shop,
     * while findPage and findUnSelected use api/open.
     */
    public static final String URL_JISHI_SER_REMOVE= Constants.SERVER_ADDRESS + "api/shop/jishiSer/remove";//移除技师服务
    
    
    public static final String URL_WALLET_WITHRAW= Constants.SERVER_ADDRESS + "api/admin/wallet/withraw";//提现申请
    public static final String URL_WALLET_SET_ALI_INFO= Constants.SERVER_ADDRESS + "api/admin/wallet/setAliInfo";//设置支付宝账号
    public static final String URL_WALLET_CHECK_ALI_INFO= Constants.SERVER_ADDRESS + "api/admin/wallet/checkAliInfo";//检查支付宝信息
    /**
     * Ends with an empty on query parameter, so callers append its value: appending 12 gives
     * ...back.html?on=12. Nothing here escapes the appended text, so it must already be URL-safe.
     */
    public static final String URL_APP_BACK_HTML= Constants.SERVER_ADDRESS + "app/back/back.html?on=";//APP返回
    /**
     * An absolute URL with its own scheme, host and port; changing SERVER_ADDRESS leaves it
     * untouched.
     */
    public static final String URL_EXAMINE_UPDATE= "https://update.vendor.example:8081/app/project/info/examineUpdate";//APP更新
    /**
     * An identifier rather than a URL, and not built from SERVER_ADDRESS.
     */
    public static final String UPDATE_APPID= "YOUR_UPDATE_APP_ID";//APP更新
   
//    技师服务
    public static final String URL_JISHI_SER_FIND_PAGE= Constants.SERVER_ADDRESS + "api/open/jishiSer/findPage";//根据等级获取技师和技师服务分页查询
    public static final String URL_JISHI_SER_FIND_UNSELECTED= Constants.SERVER_ADDRESS + "api/open/jishiSer/findUnSelected";//技师添加未被选择的技师
    public static final String URL_JISHI_SER_SAVE_OR_UPDATE= Constants.SERVER_ADDRESS + "api/shop/jishiSer/saveOrUpdate";//修改或增加技师服务

//    技师管理
    public static final String URL_JISHI_REMOVE= Constants.SERVER_ADDRESS + "api/shop/jishi/remove";//移除技师
    /**
     * Every entry in the jishi group uses api/shop/jishi/, unlike the mixed prefixes of the
     * jishiSer group above.
     */
    public static final String URL_JISHI_FIND_PAGE= Constants.SERVER_ADDRESS + "api/shop/jishi/findPage";//技师分页查询
    public static final String URL_JISHI_SAVE_OR_UPDATE= Constants.SERVER_ADDRESS + "api/shop/jishi/saveOrUpdate";//保存或修改技师

	/**
	 * A plain key string rather than an endpoint, with no SERVER_ADDRESS part.
	 */
	public static final String US_NAME = "usName";

}
