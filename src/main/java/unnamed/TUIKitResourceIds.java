/*
 * Binds 296 names to fixed int values in one final class that has only public static final int
 * fields, so there is no shared mutable state, no control flow and no required call order; other
 * code just reads a value by its name. Each field is a constant variable set from a literal, so
 * the Java compiler copies the number into every class that references it, and a changed value
 * only reaches those classes once they are recompiled. The fields are listed in the code-point
 * order of their names, and the values rise line by line with that order: the 284 names beginning
 * with TUI take every value from 2131886080 to 2131886363, and the twelve lowercase names after
 * them rise with uneven steps.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed, and since every field is a compile-time int
 * constant any of them can serve as a case label in a switch, where the compiler also rejects two
 * labels with the same value; no two fields here share a value.
 */
public final class TUIKitResourceIds {

	/**
	 * First and lowest value of the consecutive run; it sorts ahead of every TUIKit name because
	 * the byte 'r' in TUIKir is below 't', and its value differs from
	 * TUIKitErrorSVRFriendshipAccountNotFound (2131886227), so a comparison against one never
	 * matches the other.
	 */
	public static final int TUIKirErrorSVRFriendAccountNotFoundEx = 2131886080;
	/**
	 * Sorts before all the TUIKitError names because uppercase 'R' (82) is below lowercase 'r'
	 * (114) in code-point order, which is why it holds 2131886081 rather than a value among the
	 * TUIKitErrorSDKNet names.
	 */
	public static final int TUIKitERRORSDKNetResetByPeer = 2131886081;
	public static final int TUIKitErrorAutoLoginNeedUserSig = 2131886082;
	public static final int TUIKitErrorBindFaildIsBinding = 2131886083;
	public static final int TUIKitErrorBindFaildRegTimeout = 2131886084;
	public static final int TUIKitErrorCrossThread = 2131886085;
	public static final int TUIKitErrorDatabaseOperateFailed = 2131886086;
	public static final int TUIKitErrorEmptyFile = 2131886087;
	public static final int TUIKitErrorEnableUserStatusOnConsole = 2131886088;
	public static final int TUIKitErrorExpiredSessionNode = 2131886089;
	public static final int TUIKitErrorFileNotFound = 2131886090;
	public static final int TUIKitErrorFileOpenFailed = 2131886091;
	public static final int TUIKitErrorFileTooLarge = 2131886092;
	public static final int TUIKitErrorFileTransAuthFailed = 2131886093;
	public static final int TUIKitErrorFileTransDownloadFailed = 2131886094;
	public static final int TUIKitErrorFileTransNoServer = 2131886095;
	public static final int TUIKitErrorFileTransUploadFailed = 2131886096;
	public static final int TUIKitErrorFileTransUploadFailedNotImage = 2131886097;
	public static final int TUIKitErrorFriendshipProxyLocalCheckErr = 2131886098;
	public static final int TUIKitErrorFriendshipProxySyncedFail = 2131886099;
	public static final int TUIKitErrorFriendshipProxySyncing = 2131886100;
	public static final int TUIKitErrorGroupInvalidField = 2131886101;
	public static final int TUIKitErrorGroupStoreageDisabled = 2131886102;
	public static final int TUIKitErrorHTTPRequestFailed = 2131886103;
	public static final int TUIKitErrorIOOperateFaild = 2131886104;
	public static final int TUIKitErrorInProcess = 2131886105;
	public static final int TUIKitErrorInvalidConveration = 2131886106;
	public static final int TUIKitErrorInvalidIdentifier = 2131886107;
	public static final int TUIKitErrorInvalidJson = 2131886108;
	public static final int TUIKitErrorInvalidMsgElem = 2131886109;
	public static final int TUIKitErrorInvalidParameters = 2131886110;
	public static final int TUIKitErrorInvalidSDKObject = 2131886111;
	public static final int TUIKitErrorLackUGExt = 2131886112;
	public static final int TUIKitErrorLoadGrpInfoFailed = 2131886113;
	public static final int TUIKitErrorLoadMsgFailed = 2131886114;
	public static final int TUIKitErrorLoggedOutBeforeLoginFinished = 2131886115;
	public static final int TUIKitErrorLoginAuthFailed = 2131886116;
	public static final int TUIKitErrorLoginKickedOffByOther = 2131886117;
	public static final int TUIKitErrorLoginOpenMsgRspParseFailed = 2131886118;
	public static final int TUIKitErrorLoginOpenMsgTimeout = 2131886119;
	public static final int TUIKitErrorLoginSigExpire = 2131886120;
	public static final int TUIKitErrorLoginTlsRspParseFailed = 2131886121;
	public static final int TUIKitErrorLoginTslDecryptFailed = 2131886122;
	public static final int TUIKitErrorNeverConnectAfterLaunch = 2131886123;
	public static final int TUIKitErrorNoPreviousLogin = 2131886124;
	public static final int TUIKitErrorNotLogin = 2131886125;
	public static final int TUIKitErrorOpenBDHBase = 2131886126;
	public static final int TUIKitErrorOutOfMemory = 2131886127;
	/**
	 * The six TUIKitErrorPacketFail names take the consecutive values 2131886128 to 2131886133,
	 * one per line in name order.
	 */
	public static final int TUIKitErrorPacketFailReqNoAuth = 2131886128;
	public static final int TUIKitErrorPacketFailReqNoNet = 2131886129;
	public static final int TUIKitErrorPacketFailRespNoNet = 2131886130;
	public static final int TUIKitErrorPacketFailRespTimeout = 2131886131;
	public static final int TUIKitErrorPacketFailSSOErr = 2131886132;
	public static final int TUIKitErrorPacketFailUnknown = 2131886133;
	public static final int TUIKitErrorParseResponseFaild = 2131886134;
	public static final int TUIKitErrorQALNoShortConneAvailable = 2131886135;
	/**
	 * The ten TUIKitErrorReq names run from 2131886136 to 2131886145, and the three
	 * TUIKitErrorRequest names that follow take 2131886146 to 2131886148; for example
	 * TUIKitErrorReqNoNetOnReq is 2131886142 while TUIKitErrorRequestNoNetOnReq is 2131886146, so
	 * code testing one value does not catch the other.
	 */
	public static final int TUIKitErrorReqContentAttach = 2131886136;
	public static final int TUIKitErrorReqFailed = 2131886137;
	public static final int TUIKitErrorReqInvaidReq = 2131886138;
	public static final int TUIKitErrorReqInvalidCookie = 2131886139;
	public static final int TUIKitErrorReqInvalidSign = 2131886140;
	public static final int TUIKitErrorReqKickOff = 2131886141;
	public static final int TUIKitErrorReqNoNetOnReq = 2131886142;
	public static final int TUIKitErrorReqNoNetOnResp = 2131886143;
	public static final int TUIKitErrorReqOnverLoaded = 2131886144;
	public static final int TUIKitErrorReqServiceSuspend = 2131886145;
	/**
	 * Distinct from TUIKitErrorReqNoNetOnReq two values above the preceding run, even though the
	 * names share their ending.
	 */
	public static final int TUIKitErrorRequestNoNetOnReq = 2131886146;
	public static final int TUIKitErrorRequestNoNetOnRsp = 2131886147;
	public static final int TUIKitErrorRequestOnverLoaded = 2131886148;
	/**
	 * The TUIKitErrorSDK names span 2131886149 to 2131886187; this entry, spelled with an
	 * uppercase S in FriendShip, comes before the lowercase FriendshipFriendGroupEmpty because 'S'
	 * sorts below 's'.
	 */
	public static final int TUIKitErrorSDKFriendShipInvalidProfileKey = 2131886149;
	public static final int TUIKitErrorSDKFriendshipFriendGroupEmpty = 2131886150;
	public static final int TUIKitErrorSDKFriendshipInvalidAddRemark = 2131886151;
	public static final int TUIKitErrorSDKFriendshipInvalidAddSource = 2131886152;
	public static final int TUIKitErrorSDKFriendshipInvalidAddWording = 2131886153;
	public static final int TUIKitErrorSDKGroupInvalidFaceURL = 2131886154;
	public static final int TUIKitErrorSDKGroupInvalidID = 2131886155;
	public static final int TUIKitErrorSDKGroupInvalidIntroduction = 2131886156;
	public static final int TUIKitErrorSDKGroupInvalidName = 2131886157;
	public static final int TUIKitErrorSDKGroupInvalidNameCard = 2131886158;
	public static final int TUIKitErrorSDKGroupInvalidNotification = 2131886159;
	public static final int TUIKitErrorSDKGroupInviteNoMember = 2131886160;
	public static final int TUIKitErrorSDKGroupInviteSuperDeny = 2131886161;
	public static final int TUIKitErrorSDKGroupJoinPrivateGroupDeny = 2131886162;
	public static final int TUIKitErrorSDKGroupMemberCountLimit = 2131886163;
	/**
	 * Within the SDK run, names after SDKGroup continue the count without a break, so
	 * TUIKitErrorSDKHadInit at 2131886164 is exactly one above
	 * TUIKitErrorSDKGroupMemberCountLimit.
	 */
	public static final int TUIKitErrorSDKHadInit = 2131886164;
	public static final int TUIKitErrorSDKMsgKeyReqDifferRsp = 2131886165;
	public static final int TUIKitErrorSDKNetAllreadyConn = 2131886166;
	public static final int TUIKitErrorSDKNetAuthInvalid = 2131886167;
	public static final int TUIKitErrorSDKNetCompressFailed = 2131886168;
	public static final int TUIKitErrorSDKNetConnRefuse = 2131886169;
	public static final int TUIKitErrorSDKNetConnTimeout = 2131886170;
	public static final int TUIKitErrorSDKNetConnectReset = 2131886171;
	public static final int TUIKitErrorSDKNetDecodeFailed = 2131886172;
	public static final int TUIKitErrorSDKNetDisconnect = 2131886173;
	public static final int TUIKitErrorSDKNetEncodeFailed = 2131886174;
	public static final int TUIKitErrorSDKNetFreqLimit = 2131886175;
	public static final int TUIKitErrorSDKNetHostGetAddressFailed = 2131886176;
	public static final int TUIKitErrorSDKNetNetUnreach = 2131886177;
	/**
	 * The uppercase O in SOcket puts this entry (2131886178) ahead of SocketNoBuff (2131886179),
	 * following the same code-point rule.
	 */
	public static final int TUIKitErrorSDKNetSOcketInvalid = 2131886178;
	public static final int TUIKitErrorSDKNetSocketNoBuff = 2131886179;
	public static final int TUIKitErrorSDKNetUncompressFaile = 2131886180;
	public static final int TUIKitErrorSDKNetWaitAckTimeut = 2131886181;
	public static final int TUIKitErrorSDKNetWaitInQueueTimeout = 2131886182;
	public static final int TUIKitErrorSDKNetWaitSendTimeout = 2131886183;
	public static final int TUIKitErrorSDKNotInit = 2131886184;
	public static final int TUIKitErrorSDKSVRSSOConnectLimit = 2131886185;
	public static final int TUIKitErrorSDKSVRSSOVCode = 2131886186;
	/**
	 * Sorted last in the SDK run, after the SDKSVR names, because its lowercase n outranks any
	 * uppercase letter; it closes that run at 2131886187.
	 */
	public static final int TUIKitErrorSDKnetReqCountLimit = 2131886187;
	/**
	 * The TUIKitErrorSVR names begin here at 2131886188; the digit 2 in SVRA2 sorts below 'c',
	 * placing these two before the SVRAccount names.
	 */
	public static final int TUIKitErrorSVRA2DownInvalid = 2131886188;
	public static final int TUIKitErrorSVRA2UpInvalid = 2131886189;
	/**
	 * The eighteen SVRAccount names occupy 2131886190 to 2131886207.
	 */
	public static final int TUIKitErrorSVRAccountAdminRequired = 2131886190;
	public static final int TUIKitErrorSVRAccountBlackList = 2131886191;
	public static final int TUIKitErrorSVRAccountCountLimit = 2131886192;
	public static final int TUIKitErrorSVRAccountFreqLimit = 2131886193;
	public static final int TUIKitErrorSVRAccountInternalError = 2131886194;
	public static final int TUIKitErrorSVRAccountInternalTimeout = 2131886195;
	public static final int TUIKitErrorSVRAccountInvalidCount = 2131886196;
	public static final int TUIKitErrorSVRAccountInvalidUserSig = 2131886197;
	public static final int TUIKitErrorSVRAccountNotFound = 2131886198;
	public static final int TUIKitErrorSVRAccountSecRstr = 2131886199;
	public static final int TUIKitErrorSVRAccountUserSigCheckFailed = 2131886200;
	public static final int TUIKitErrorSVRAccountUserSigEmpty = 2131886201;
	public static final int TUIKitErrorSVRAccountUserSigExpired = 2131886202;
	public static final int TUIKitErrorSVRAccountUserSigMismatchId = 2131886203;
	public static final int TUIKitErrorSVRAccountUserSigMismatchPublicKey = 2131886204;
	public static final int TUIKitErrorSVRAccountUserSigMismatchSdkAppid = 2131886205;
	public static final int TUIKitErrorSVRAccountUserSigPublicKeyNotFound = 2131886206;
	public static final int TUIKitErrorSVRAccountUserSigSdkAppidNotFount = 2131886207;
	/**
	 * The nineteen names from here through SensitiveText take 2131886208 to 2131886226; this one,
	 * spelled Commom, sorts ahead of the Common names because 'm' is below 'n'.
	 */
	public static final int TUIKitErrorSVRCommomReqJsonParseFailed = 2131886208;
	public static final int TUIKitErrorSVRCommonBodySizeLimit = 2131886209;
	public static final int TUIKitErrorSVRCommonExchangeAccountTimeout = 2131886210;
	public static final int TUIKitErrorSVRCommonIDNotAdmin = 2131886211;
	public static final int TUIKitErrorSVRCommonInvalidAccount = 2131886212;
	public static final int TUIKitErrorSVRCommonInvalidHttpUrl = 2131886213;
	public static final int TUIKitErrorSVRCommonInvalidIdFormat = 2131886214;
	public static final int TUIKitErrorSVRCommonInvalidRes = 2131886215;
	public static final int TUIKitErrorSVRCommonInvalidSdkappid = 2131886216;
	public static final int TUIKitErrorSVRCommonInvalidService = 2131886217;
	public static final int TUIKitErrorSVRCommonReqForbidden = 2131886218;
	public static final int TUIKitErrorSVRCommonReqFreqLimit = 2131886219;
	public static final int TUIKitErrorSVRCommonRequestTimeout = 2131886220;
	public static final int TUIKitErrorSVRCommonRestFreqLimit = 2131886221;
	public static final int TUIKitErrorSVRCommonRspJsonParseFailed = 2131886222;
	/**
	 * SDkappidForbidden (2131886223) precedes SdkappidFreqLimit (2131886224) since uppercase D
	 * sorts before lowercase d.
	 */
	public static final int TUIKitErrorSVRCommonSDkappidForbidden = 2131886223;
	public static final int TUIKitErrorSVRCommonSdkappidFreqLimit = 2131886224;
	public static final int TUIKitErrorSVRCommonSdkappidMiss = 2131886225;
	public static final int TUIKitErrorSVRCommonSensitiveText = 2131886226;
	/**
	 * The nineteen SVRFriendship names take 2131886227 to 2131886245.
	 */
	public static final int TUIKitErrorSVRFriendshipAccountNotFound = 2131886227;
	public static final int TUIKitErrorSVRFriendshipAddFriendDeny = 2131886228;
	public static final int TUIKitErrorSVRFriendshipAddFriendSecRstr = 2131886229;
	public static final int TUIKitErrorSVRFriendshipAdminRequired = 2131886230;
	public static final int TUIKitErrorSVRFriendshipAllowTypeDenyAny = 2131886231;
	public static final int TUIKitErrorSVRFriendshipAllowTypeNeedConfirm = 2131886232;
	public static final int TUIKitErrorSVRFriendshipBlacklistLimit = 2131886233;
	public static final int TUIKitErrorSVRFriendshipDelFriendSecRstr = 2131886234;
	public static final int TUIKitErrorSVRFriendshipGroupCountLimit = 2131886235;
	public static final int TUIKitErrorSVRFriendshipInPeerBlackList = 2131886236;
	public static final int TUIKitErrorSVRFriendshipInSelfBlacklist = 2131886237;
	public static final int TUIKitErrorSVRFriendshipInvalidParameters = 2131886238;
	public static final int TUIKitErrorSVRFriendshipInvalidSdkAppid = 2131886239;
	public static final int TUIKitErrorSVRFriendshipNetTimeout = 2131886240;
	public static final int TUIKitErrorSVRFriendshipPeerFriendLimit = 2131886241;
	public static final int TUIKitErrorSVRFriendshipPendencyLimit = 2131886242;
	public static final int TUIKitErrorSVRFriendshipPendencyNotFound = 2131886243;
	public static final int TUIKitErrorSVRFriendshipSensitiveText = 2131886244;
	public static final int TUIKitErrorSVRFriendshipWriteConflict = 2131886245;
	/**
	 * The twenty-nine SVRGroup names span 2131886246 to 2131886274, the largest single run in the
	 * class.
	 */
	public static final int TUIKitErrorSVRGroupAccountCountLimit = 2131886246;
	public static final int TUIKitErrorSVRGroupAccountNotFound = 2131886247;
	public static final int TUIKitErrorSVRGroupAllreadyMember = 2131886248;
	public static final int TUIKitErrorSVRGroupApiNameError = 2131886249;
	public static final int TUIKitErrorSVRGroupAvchatRoomCountLimit = 2131886250;
	public static final int TUIKitErrorSVRGroupCountLimit = 2131886251;
	public static final int TUIKitErrorSVRGroupFullMemberCount = 2131886252;
	public static final int TUIKitErrorSVRGroupGroupIdInUse = 2131886253;
	public static final int TUIKitErrorSVRGroupGroupIdUserdForSuper = 2131886254;
	public static final int TUIKitErrorSVRGroupInvalidGroupId = 2131886255;
	public static final int TUIKitErrorSVRGroupInvalidId = 2131886256;
	public static final int TUIKitErrorSVRGroupInvalidReq = 2131886257;
	public static final int TUIKitErrorSVRGroupJsonParseFailed = 2131886258;
	public static final int TUIKitErrorSVRGroupMemberCountLimit = 2131886259;
	public static final int TUIKitErrorSVRGroupNotAllowRemoveMsg = 2131886260;
	public static final int TUIKitErrorSVRGroupNotAllowRevokeMsg = 2131886261;
	public static final int TUIKitErrorSVRGroupNotFound = 2131886262;
	public static final int TUIKitErrorSVRGroupPermissionDeny = 2131886263;
	public static final int TUIKitErrorSVRGroupRejectFromThirdParty = 2131886264;
	public static final int TUIKitErrorSVRGroupRemoveMsgDeny = 2131886265;
	public static final int TUIKitErrorSVRGroupReqAllreadyBeenProcessed = 2131886266;
	public static final int TUIKitErrorSVRGroupRevokeMsgDeny = 2131886267;
	public static final int TUIKitErrorSVRGroupRevokeMsgNotFound = 2131886268;
	/**
	 * This group revoke time limit (2131886269) is separate from TUIKitErrorSVRMsgRevokeTimeLimit
	 * (2131886294) and TUIkitErrorRevokeTimeLimitExceed (2131886358); three values must be checked
	 * to cover all three names.
	 */
	public static final int TUIKitErrorSVRGroupRevokeMsgTimeLimit = 2131886269;
	public static final int TUIKitErrorSVRGroupRspSizeLimit = 2131886270;
	public static final int TUIKitErrorSVRGroupSDkAppidDeny = 2131886271;
	public static final int TUIKitErrorSVRGroupSendMsgFreqLimit = 2131886272;
	public static final int TUIKitErrorSVRGroupShutDeny = 2131886273;
	public static final int TUIKitErrorSVRGroupSuperNotAllowQuit = 2131886274;
	/**
	 * Falls alphabetically between the SVRGroup and SVRMsg runs, so it receives the single value
	 * 2131886275 between them.
	 */
	public static final int TUIKitErrorSVRInitCoreFail = 2131886275;
	/**
	 * The twenty-three SVRMsg names span 2131886276 to 2131886298.
	 */
	public static final int TUIKitErrorSVRMsgBodyNotArray = 2131886276;
	/**
	 * Its value 2131886277 differs from TUIKitSDKMsgBodySizeLimit (2131886357) further down,
	 * despite the shared ending.
	 */
	public static final int TUIKitErrorSVRMsgBodySizeLimit = 2131886277;
	public static final int TUIKitErrorSVRMsgBothNotFriend = 2131886278;
	public static final int TUIKitErrorSVRMsgDelRambleInternalError = 2131886279;
	public static final int TUIKitErrorSVRMsgInPeerBlackList = 2131886280;
	public static final int TUIKitErrorSVRMsgInternalAuthFailed = 2131886281;
	public static final int TUIKitErrorSVRMsgInvalidId = 2131886282;
	public static final int TUIKitErrorSVRMsgInvalidJsonBodyFormat = 2131886283;
	public static final int TUIKitErrorSVRMsgInvalidJsonFormat = 2131886284;
	public static final int TUIKitErrorSVRMsgInvalidRand = 2131886285;
	public static final int TUIKitErrorSVRMsgInvalidSyncOtherMachine = 2131886286;
	public static final int TUIKitErrorSVRMsgInvalidTimestamp = 2131886287;
	public static final int TUIKitErrorSVRMsgInvalidToAccount = 2131886288;
	public static final int TUIKitErrorSVRMsgJsonParseFailed = 2131886289;
	public static final int TUIKitErrorSVRMsgNetError = 2131886290;
	public static final int TUIKitErrorSVRMsgNotPeerFriend = 2131886291;
	public static final int TUIKitErrorSVRMsgPkgParseFailed = 2131886292;
	public static final int TUIKitErrorSVRMsgPushDeny = 2131886293;
	public static final int TUIKitErrorSVRMsgRevokeTimeLimit = 2131886294;
	public static final int TUIKitErrorSVRMsgShutupDeny = 2131886295;
	public static final int TUIKitErrorSVRMsgTimeLimit = 2131886296;
	public static final int TUIKitErrorSVRMsgToAccountCountLimit = 2131886297;
	public static final int TUIKitErrorSVRMsgToAccountNotFound = 2131886298;
	public static final int TUIKitErrorSVRNoSuccessResult = 2131886299;
	/**
	 * The eleven SVRProfile names take 2131886300 to 2131886310.
	 */
	public static final int TUIKitErrorSVRProfileAccountMiss = 2131886300;
	public static final int TUIKitErrorSVRProfileAccountNotFound = 2131886301;
	public static final int TUIKitErrorSVRProfileAdminRequired = 2131886302;
	public static final int TUIKitErrorSVRProfileInternalError = 2131886303;
	public static final int TUIKitErrorSVRProfileInvalidParameters = 2131886304;
	public static final int TUIKitErrorSVRProfileInvalidValueFormat = 2131886305;
	public static final int TUIKitErrorSVRProfileReadWritePermissionRequired = 2131886306;
	public static final int TUIKitErrorSVRProfileSensitiveText = 2131886307;
	public static final int TUIKitErrorSVRProfileSizeLimit = 2131886308;
	public static final int TUIKitErrorSVRProfileTagNotFound = 2131886309;
	public static final int TUIKitErrorSVRProfileValueError = 2131886310;
	public static final int TUIKitErrorSVRRequestTimeout = 2131886311;
	/**
	 * The nine SVRRes names take 2131886312 to 2131886320.
	 */
	public static final int TUIKitErrorSVRResAccessDeny = 2131886312;
	public static final int TUIKitErrorSVRResInvalidFileMd5 = 2131886313;
	public static final int TUIKitErrorSVRResInvalidParameters = 2131886314;
	public static final int TUIKitErrorSVRResInvalidPartMd5 = 2131886315;
	public static final int TUIKitErrorSVRResNotFound = 2131886316;
	public static final int TUIKitErrorSVRResReadFailed = 2131886317;
	public static final int TUIKitErrorSVRResSendCancel = 2131886318;
	public static final int TUIKitErrorSVRResSizeLimit = 2131886319;
	public static final int TUIKitErrorSVRResTransferTimeout = 2131886320;
	/**
	 * The twenty SVRSSO names take 2131886321 to 2131886340; they are unrelated in value to
	 * TUIKitErrorSDKSVRSSOConnectLimit and TUIKitErrorSDKSVRSSOVCode at 2131886185 and 2131886186.
	 */
	public static final int TUIKitErrorSVRSSOAppidBlackList = 2131886321;
	public static final int TUIKitErrorSVRSSOAppidWithoutUsing = 2131886322;
	public static final int TUIKitErrorSVRSSOClientClose = 2131886323;
	public static final int TUIKitErrorSVRSSOCmdBlackList = 2131886324;
	public static final int TUIKitErrorSVRSSOCookieInvalid = 2131886325;
	public static final int TUIKitErrorSVRSSOD2Expired = 2131886326;
	public static final int TUIKitErrorSVRSSOD2KeyWrong = 2131886327;
	public static final int TUIKitErrorSVRSSODisconnect = 2131886328;
	public static final int TUIKitErrorSVRSSODownTips = 2131886329;
	public static final int TUIKitErrorSVRSSOEmpeyKey = 2131886330;
	public static final int TUIKitErrorSVRSSOFreqLimit = 2131886331;
	public static final int TUIKitErrorSVRSSOIdentifierInvalid = 2131886332;
	public static final int TUIKitErrorSVRSSOMSFSDKQuit = 2131886333;
	public static final int TUIKitErrorSVRSSONoImeiAndA2 = 2131886334;
	public static final int TUIKitErrorSVRSSOOverload = 2131886335;
	public static final int TUIKitErrorSVRSSOPacketWrong = 2131886336;
	public static final int TUIKitErrorSVRSSOPrepaidArrears = 2131886337;
	public static final int TUIKitErrorSVRSSOUinInvalid = 2131886338;
	public static final int TUIKitErrorSVRSSOUnsupport = 2131886339;
	public static final int TUIKitErrorSVRSSOVCodeTimeout = 2131886340;
	public static final int TUIKitErrorSVRToUserInvalid = 2131886341;
	/**
	 * The lowercase m places this after SVRToUserInvalid and apart from the SVRMsg run, giving it
	 * 2131886342 instead of a value inside 2131886276 to 2131886298.
	 */
	public static final int TUIKitErrorSVRmsgLongPollingCountLimit = 2131886342;
	/**
	 * Sorts after every SVR name because lowercase 'e' (101) is above 'V' (86), which is why it
	 * takes 2131886343.
	 */
	public static final int TUIKitErrorSerializeReqFaild = 2131886343;
	public static final int TUIKitErrorServiceNotReady = 2131886344;
	/**
	 * The eight TLS names take 2131886345 to 2131886352.
	 */
	public static final int TUIKitErrorTLSDecrypt = 2131886345;
	public static final int TUIKitErrorTLSSDKInit = 2131886346;
	public static final int TUIKitErrorTLSSDKNotInitialized = 2131886347;
	public static final int TUIKitErrorTLSSDKRequest = 2131886348;
	public static final int TUIKitErrorTLSSDKRequestTimeout = 2131886349;
	public static final int TUIKitErrorTLSSDKTRANSPackageFormat = 2131886350;
	public static final int TUIKitErrorTLSSDKUninit = 2131886351;
	public static final int TUIKitErrorTLSSDKUserNotFound = 2131886352;
	public static final int TUIKitErrorTinyIdEmpty = 2131886353;
	public static final int TUIKitErrorUserCanceled = 2131886354;
	public static final int TUIKitErrorUserSigExpired = 2131886355;
	public static final int TUIKitErrorWifiNeedAuth = 2131886356;
	/**
	 * TUIKitSDK sorts after all TUIKitError names because 'S' is above 'E', so it follows them at
	 * 2131886357.
	 */
	public static final int TUIKitSDKMsgBodySizeLimit = 2131886357;
	/**
	 * The lowercase k in TUIkit places the last six TUI names after all TUIKit ones, taking
	 * 2131886358 to 2131886363 and ending the consecutive run.
	 */
	public static final int TUIkitErrorRevokeTimeLimitExceed = 2131886358;
	public static final int TUIkitErrorSVRAccountINvalidParameters = 2131886359;
	public static final int TUIkitErrorSVRFriendshipCountLimit = 2131886360;
	public static final int TUIkitErrorSVRGroupFreqLimit = 2131886361;
	public static final int TUIkitErrorSVRMsgInvalidMsgLifeTime = 2131886362;
	public static final int TUIkitErrorSVRMsgNotSelfFriend = 2131886363;
	/**
	 * From here the values are no longer consecutive: 2131886451 lies 88 above the last TUI value,
	 * so adding one to a TUI value never reaches this one.
	 */
	public static final int cancel = 2131886451;
	/**
	 * These two values are adjacent, 2131886536 and 2131886537, and sit 85 above the value of
	 * cancel.
	 */
	public static final int core_permission_dialog_positive_setting_text = 2131886536;
	public static final int core_permission_dialog_title = 2131886537;
	/**
	 * The seven date names form one consecutive run, 2131886551 to 2131886557, in name order: day,
	 * hour, minute, month, second, year, yesterday.
	 */
	public static final int date_day_short = 2131886551;
	public static final int date_hour_short = 2131886552;
	public static final int date_minute_short = 2131886553;
	public static final int date_month_short = 2131886554;
	public static final int date_second_short = 2131886555;
	public static final int date_year_short = 2131886556;
	public static final int date_yesterday = 2131886557;
	/**
	 * 2131886907 lies 350 above the last date value, continuing the rise with a wider step.
	 */
	public static final int open_file_tips = 2131886907;
	/**
	 * Largest value in the class at 2131887103, 196 above open_file_tips; the name sorts last
	 * because 's' comes after every other first letter used here.
	 */
	public static final int sure = 2131887103;
}
