package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * 用户登陆信息
 */
@Keep
data class UserLoginInfo(
    var accountNo:String, //账号
    var area:String,      //地区
    var birthday:String,   //生日
    var character:String,  //性格
    var city:String,       //城市
    var constellation:String,        //星座
    var id:String,                   //用户ID
    var isNewUser:Boolean,            //是否是新用户
    var nickName:String,              //昵称
    var openId:String,
    var profileCover:String?,         //背景
    var profilePicture:String,       //头像
    var realNameStatus:String,       //实名状态
    var school:String,               //学校
    var sex:Int,                     //性别
    var token:String,                //Token
    var unionId:String,
    var userCode:String,             //用户编号
    var userEmail:String,             //邮箱
    var userMobile:String,            //手机号
    var userType:String,              //用户类型
    var isBindPhone: Boolean          //是否绑定手机号
)
