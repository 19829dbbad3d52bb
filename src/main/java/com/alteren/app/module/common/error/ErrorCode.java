package com.alteren.app.module.common.error;

/**
 * 客户端使用的错误码。服务器的错误码由ResponseErrorInterceptor映射到这里，
 * 负数是客户端自己产生的错误（网络、解析、空数据、上传）
 */
public enum ErrorCode {
	unknown(-1),
	networkError(-2),
	jsonParseFail(-3),
	nullBusinessData(-4),
	uploadFile(-5),
	sessionTimeOut(1001),
	verificationCodeError(1002),
	anotherLogin(1003),
	deviceChanged(1004),
	regPhone(1005),
	regRecomCode(1006),
	regSmsCode(1007),
	smsCodeError(1008),
	regPasswd(1009),
	loginUserName(1010),
	loginPassWd(1011),
	wrongLoginPwd(1012),
	wrongLoginPwdFreq(1013),
	addBankCardCardNo(1014),
	addBankCardUserName(1015),
	addBankCardUserId(1016),
	addBankCardPhone(1017),
	addBankCardSmsCode(1018),
	addBankHuoQiCardNo(1019),
	addBankHuoQiUserName(1020),
	addBankHuoQiUserId(1021),
	addBankHuoQiPhone(1022),
	addBankFundCardNo(1023),
	addBankFundUserName(1024),
	addBankFundUserId(1025),
	addBankFundPhone(1026),
	addBankFundSms(1027),
	rechargeAmount(1028),
	rechargeSms(1029),
	rechargePayPwd(1030),
	widthDrawAmount(1031),
	widthDrawSms(1032),
	widthDrawPayPwd(1033),
	changeLoginPwdCur(1034),
	changeLoginPwdNew(1035),
	changeLoginPwdConfirm(1036),
	findPayPwdUserName(1037),
	findPayPwdUserId(1038),
	findPayPwdSms(1039),
	idFormatError(1040),
	idExistError(1041),
	idNotAdult(1042),
	mobileError(1043),
	vCodeError(1044),
	realNameError(1045),
	certiCodeError(1046),
	notBindCard(1047),
	bindCardNotOpenOnlinePay(1048),
	notOpenOnlinePay(1049),
	wrongPayPwd(1050),
	wrongPayPwdFreq(1051),
	noPayPwd(1052),
	noFundAccount(1053),
	subscribeOver(1054),
	redeemOver(1055),
	redeemLess(1056),
	redeemZero(1057),
	needInviteCode(1058),
	sameMobile(1059),
	serviceNote(1060),
	strongError(1061),
	underWritting(1062),
	gesturePwdError(1063),
	gesturePwdIsNull(1064);

	private final int errorCode;

	ErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
