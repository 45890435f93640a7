package com.melnetro.life.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;


public final class UserInfoProto {
    private UserInfoProto() {
    }

    public static final class UserInfo extends GeneratedMessageLite<UserInfo, UserInfo.Builder> implements MessageLiteOrBuilder {
        public static final int ACCOUNTNO_FIELD_NUMBER = 1;
        public static final int AGE_FIELD_NUMBER = 2;
        public static final int AREA_FIELD_NUMBER = 3;
        public static final int ASSOCIATIONCOUNT_FIELD_NUMBER = 12;
        public static final int BIRTHDAY_FIELD_NUMBER = 4;
        public static final int CHARACTERTYPE_FIELD_NUMBER = 16;
        public static final int CIRCLELABELS_FIELD_NUMBER = 24;
        public static final int CITY_FIELD_NUMBER = 5;
        public static final int CONSTELLATION_FIELD_NUMBER = 17;
        public static final int COVERIMG_FIELD_NUMBER = 15;
        public static final int FANSCOUNT_FIELD_NUMBER = 13;
        public static final int FELLOWUSERCOUNT_FIELD_NUMBER = 14;
        public static final int ISBLOGGER_FIELD_NUMBER = 18;
        public static final int ISCOMMUNITY_FIELD_NUMBER = 19;
        public static final int MAJOR_FIELD_NUMBER = 6;
        public static final int NICKNAME_FIELD_NUMBER = 7;
        private static final UserInfo DEFAULT_INSTANCE;
        private static volatile Parser<UserInfo> PARSER = null;
        public static final int PROFILEPICTURE_FIELD_NUMBER = 8;
        public static final int PROVINCE_FIELD_NUMBER = 20;
        public static final int RECENTPHOTOS_FIELD_NUMBER = 26;
        public static final int SCHOOL_FIELD_NUMBER = 9;
        public static final int SEX_FIELD_NUMBER = 10;
        public static final int SIGNATURE_FIELD_NUMBER = 11;
        public static final int STYLELABELS_FIELD_NUMBER = 23;
        public static final int USERCODE_FIELD_NUMBER = 22;
        public static final int USERID_FIELD_NUMBER = 21;
        public static final int USERMOBILE_FIELD_NUMBER = 25;
        private String accountNo_ = "";
        private String age_ = "";
        private String area_ = "";
        private String associationCount_ = "";
        private String birthday_ = "";
        private String characterType_ = "";
        private String circleLabels_ = "";
        private String city_ = "";
        private String constellation_ = "";
        private String coverImg_ = "";
        private String fansCount_ = "";
        private String fellowUserCount_ = "";
        private boolean isBlogger_;
        private boolean isCommunity_;
        private String major_ = "";
        private String nickName_ = "";
        private String profilePicture_ = "";
        private String province_ = "";
        private String recentPhotos_ = "";
        private String school_ = "";
        private int sex_;
        private String signature_ = "";
        private String styleLabels_ = "";
        private String userCode_ = "";
        private String userId_ = "";
        private String userMobile_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<UserInfo, Builder> implements MessageLiteOrBuilder {
            public Builder() {
                super(UserInfo.DEFAULT_INSTANCE);
            }

            public Builder setAccountNo(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setAccountNo(value);
                return this;
            }

            public Builder setAge(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setAge(value);
                return this;
            }

            public Builder setArea(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setArea(value);
                return this;
            }

            public Builder setAssociationCount(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setAssociationCount(value);
                return this;
            }

            public Builder setBirthday(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setBirthday(value);
                return this;
            }

            public Builder setCharacterType(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setCharacterType(value);
                return this;
            }

            public Builder setCircleLabels(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setCircleLabels(value);
                return this;
            }

            public Builder setCity(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setCity(value);
                return this;
            }

            public Builder setConstellation(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setConstellation(value);
                return this;
            }

            public Builder setCoverImg(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setCoverImg(value);
                return this;
            }

            public Builder setFansCount(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setFansCount(value);
                return this;
            }

            public Builder setFellowUserCount(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setFellowUserCount(value);
                return this;
            }

            public Builder setIsBlogger(boolean value) {
                copyOnWrite();
                ((UserInfo) this.instance).setIsBlogger(value);
                return this;
            }

            public Builder setIsCommunity(boolean value) {
                copyOnWrite();
                ((UserInfo) this.instance).setIsCommunity(value);
                return this;
            }

            public Builder setMajor(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setMajor(value);
                return this;
            }

            public Builder setNickName(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setNickName(value);
                return this;
            }

            public Builder setProfilePicture(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setProfilePicture(value);
                return this;
            }

            public Builder setProvince(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setProvince(value);
                return this;
            }

            public Builder setSchool(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setSchool(value);
                return this;
            }

            public Builder setSex(int value) {
                copyOnWrite();
                ((UserInfo) this.instance).setSex(value);
                return this;
            }

            public Builder setSignature(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setSignature(value);
                return this;
            }

            public Builder setStyleLabels(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setStyleLabels(value);
                return this;
            }

            public Builder setUserCode(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setUserCode(value);
                return this;
            }

            public Builder setUserId(String value) {
                copyOnWrite();
                ((UserInfo) this.instance).setUserId(value);
                return this;
            }
        }

        private void clearAccountNo() {
            this.accountNo_ = getDefaultInstance().getAccountNo();
        }

        private void clearAge() {
            this.age_ = getDefaultInstance().getAge();
        }

        private void clearArea() {
            this.area_ = getDefaultInstance().getArea();
        }

        private void clearAssociationCount() {
            this.associationCount_ = getDefaultInstance().getAssociationCount();
        }

        private void clearBirthday() {
            this.birthday_ = getDefaultInstance().getBirthday();
        }

        private void clearCharacterType() {
            this.characterType_ = getDefaultInstance().getCharacterType();
        }

        private void clearCircleLabels() {
            this.circleLabels_ = getDefaultInstance().getCircleLabels();
        }

        private void clearCity() {
            this.city_ = getDefaultInstance().getCity();
        }

        private void clearConstellation() {
            this.constellation_ = getDefaultInstance().getConstellation();
        }

        private void clearCoverImg() {
            this.coverImg_ = getDefaultInstance().getCoverImg();
        }

        private void clearFansCount() {
            this.fansCount_ = getDefaultInstance().getFansCount();
        }

        private void clearFellowUserCount() {
            this.fellowUserCount_ = getDefaultInstance().getFellowUserCount();
        }

        private void clearIsBlogger() {
            this.isBlogger_ = false;
        }

        private void clearIsCommunity() {
            this.isCommunity_ = false;
        }

        private void clearMajor() {
            this.major_ = getDefaultInstance().getMajor();
        }

        private void clearNickName() {
            this.nickName_ = getDefaultInstance().getNickName();
        }

        private void clearProfilePicture() {
            this.profilePicture_ = getDefaultInstance().getProfilePicture();
        }

        private void clearProvince() {
            this.province_ = getDefaultInstance().getProvince();
        }

        private void clearRecentPhotos() {
            this.recentPhotos_ = getDefaultInstance().getRecentPhotos();
        }

        private void clearSchool() {
            this.school_ = getDefaultInstance().getSchool();
        }

        private void clearSex() {
            this.sex_ = 0;
        }

        private void clearSignature() {
            this.signature_ = getDefaultInstance().getSignature();
        }

        private void clearStyleLabels() {
            this.styleLabels_ = getDefaultInstance().getStyleLabels();
        }

        private void clearUserCode() {
            this.userCode_ = getDefaultInstance().getUserCode();
        }

        private void clearUserId() {
            this.userId_ = getDefaultInstance().getUserId();
        }

        private void clearUserMobile() {
            this.userMobile_ = getDefaultInstance().getUserMobile();
        }

        private UserInfo() {
        }

        public String getAccountNo() {
            return this.accountNo_;
        }

        public ByteString getAccountNoBytes() {
            return ByteString.copyFromUtf8(this.accountNo_);
        }

        private void setAccountNo(String value) {
            if (value != null) {
                this.accountNo_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setAccountNoBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.accountNo_ = value.toStringUtf8();
        }

        public String getAge() {
            return this.age_;
        }

        public ByteString getAgeBytes() {
            return ByteString.copyFromUtf8(this.age_);
        }

        private void setAge(String value) {
            if (value != null) {
                this.age_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setAgeBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.age_ = value.toStringUtf8();
        }

        public String getArea() {
            return this.area_;
        }

        public ByteString getAreaBytes() {
            return ByteString.copyFromUtf8(this.area_);
        }

        private void setArea(String value) {
            if (value != null) {
                this.area_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setAreaBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.area_ = value.toStringUtf8();
        }

        public String getAssociationCount() {
            return this.associationCount_;
        }

        public ByteString getAssociationCountBytes() {
            return ByteString.copyFromUtf8(this.associationCount_);
        }

        private void setAssociationCount(String value) {
            if (value != null) {
                this.associationCount_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setAssociationCountBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.associationCount_ = value.toStringUtf8();
        }

        public String getBirthday() {
            return this.birthday_;
        }

        public ByteString getBirthdayBytes() {
            return ByteString.copyFromUtf8(this.birthday_);
        }

        private void setBirthday(String value) {
            if (value != null) {
                this.birthday_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setBirthdayBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.birthday_ = value.toStringUtf8();
        }

        public String getCharacterType() {
            return this.characterType_;
        }

        public ByteString getCharacterTypeBytes() {
            return ByteString.copyFromUtf8(this.characterType_);
        }

        private void setCharacterType(String value) {
            if (value != null) {
                this.characterType_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setCharacterTypeBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.characterType_ = value.toStringUtf8();
        }

        public String getCircleLabels() {
            return this.circleLabels_;
        }

        public ByteString getCircleLabelsBytes() {
            return ByteString.copyFromUtf8(this.circleLabels_);
        }

        private void setCircleLabels(String value) {
            if (value != null) {
                this.circleLabels_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setCircleLabelsBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.circleLabels_ = value.toStringUtf8();
        }

        public String getCity() {
            return this.city_;
        }

        public ByteString getCityBytes() {
            return ByteString.copyFromUtf8(this.city_);
        }

        private void setCity(String value) {
            if (value != null) {
                this.city_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setCityBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.city_ = value.toStringUtf8();
        }

        public String getConstellation() {
            return this.constellation_;
        }

        public ByteString getConstellationBytes() {
            return ByteString.copyFromUtf8(this.constellation_);
        }

        private void setConstellation(String value) {
            if (value != null) {
                this.constellation_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setConstellationBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.constellation_ = value.toStringUtf8();
        }

        public String getCoverImg() {
            return this.coverImg_;
        }

        public ByteString getCoverImgBytes() {
            return ByteString.copyFromUtf8(this.coverImg_);
        }

        private void setCoverImg(String value) {
            if (value != null) {
                this.coverImg_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setCoverImgBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.coverImg_ = value.toStringUtf8();
        }

        public String getFansCount() {
            return this.fansCount_;
        }

        public ByteString getFansCountBytes() {
            return ByteString.copyFromUtf8(this.fansCount_);
        }

        private void setFansCount(String value) {
            if (value != null) {
                this.fansCount_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setFansCountBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.fansCount_ = value.toStringUtf8();
        }

        public String getFellowUserCount() {
            return this.fellowUserCount_;
        }

        public ByteString getFellowUserCountBytes() {
            return ByteString.copyFromUtf8(this.fellowUserCount_);
        }

        private void setFellowUserCount(String value) {
            if (value != null) {
                this.fellowUserCount_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setFellowUserCountBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.fellowUserCount_ = value.toStringUtf8();
        }

        public boolean getIsBlogger() {
            return this.isBlogger_;
        }

        private void setIsBlogger(boolean value) {
            this.isBlogger_ = value;
        }

        public boolean getIsCommunity() {
            return this.isCommunity_;
        }

        private void setIsCommunity(boolean value) {
            this.isCommunity_ = value;
        }

        public String getMajor() {
            return this.major_;
        }

        public ByteString getMajorBytes() {
            return ByteString.copyFromUtf8(this.major_);
        }

        private void setMajor(String value) {
            if (value != null) {
                this.major_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setMajorBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.major_ = value.toStringUtf8();
        }

        public String getNickName() {
            return this.nickName_;
        }

        public ByteString getNickNameBytes() {
            return ByteString.copyFromUtf8(this.nickName_);
        }

        private void setNickName(String value) {
            if (value != null) {
                this.nickName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setNickNameBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.nickName_ = value.toStringUtf8();
        }

        public String getProfilePicture() {
            return this.profilePicture_;
        }

        public ByteString getProfilePictureBytes() {
            return ByteString.copyFromUtf8(this.profilePicture_);
        }

        private void setProfilePicture(String value) {
            if (value != null) {
                this.profilePicture_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setProfilePictureBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.profilePicture_ = value.toStringUtf8();
        }

        public String getProvince() {
            return this.province_;
        }

        public ByteString getProvinceBytes() {
            return ByteString.copyFromUtf8(this.province_);
        }

        private void setProvince(String value) {
            if (value != null) {
                this.province_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setProvinceBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.province_ = value.toStringUtf8();
        }

        public String getRecentPhotos() {
            return this.recentPhotos_;
        }

        public ByteString getRecentPhotosBytes() {
            return ByteString.copyFromUtf8(this.recentPhotos_);
        }

        private void setRecentPhotos(String value) {
            if (value != null) {
                this.recentPhotos_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setRecentPhotosBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.recentPhotos_ = value.toStringUtf8();
        }

        public String getSchool() {
            return this.school_;
        }

        public ByteString getSchoolBytes() {
            return ByteString.copyFromUtf8(this.school_);
        }

        private void setSchool(String value) {
            if (value != null) {
                this.school_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setSchoolBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.school_ = value.toStringUtf8();
        }

        public int getSex() {
            return this.sex_;
        }

        private void setSex(int value) {
            this.sex_ = value;
        }

        public String getSignature() {
            return this.signature_;
        }

        public ByteString getSignatureBytes() {
            return ByteString.copyFromUtf8(this.signature_);
        }

        private void setSignature(String value) {
            if (value != null) {
                this.signature_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setSignatureBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.signature_ = value.toStringUtf8();
        }

        public String getStyleLabels() {
            return this.styleLabels_;
        }

        public ByteString getStyleLabelsBytes() {
            return ByteString.copyFromUtf8(this.styleLabels_);
        }

        private void setStyleLabels(String value) {
            if (value != null) {
                this.styleLabels_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setStyleLabelsBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.styleLabels_ = value.toStringUtf8();
        }

        public String getUserCode() {
            return this.userCode_;
        }

        public ByteString getUserCodeBytes() {
            return ByteString.copyFromUtf8(this.userCode_);
        }

        private void setUserCode(String value) {
            if (value != null) {
                this.userCode_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setUserCodeBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.userCode_ = value.toStringUtf8();
        }

        public String getUserId() {
            return this.userId_;
        }

        public ByteString getUserIdBytes() {
            return ByteString.copyFromUtf8(this.userId_);
        }

        private void setUserId(String value) {
            if (value != null) {
                this.userId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setUserIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.userId_ = value.toStringUtf8();
        }

        public String getUserMobile() {
            return this.userMobile_;
        }

        public ByteString getUserMobileBytes() {
            return ByteString.copyFromUtf8(this.userMobile_);
        }

        private void setUserMobile(String value) {
            if (value != null) {
                this.userMobile_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setUserMobileBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.userMobile_ = value.toStringUtf8();
        }

        public static UserInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (UserInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (UserInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (UserInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfo parseFrom(InputStream input) throws IOException {
            return (UserInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (UserInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserInfo parseFrom(CodedInputStream input) throws IOException {
            return (UserInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static UserInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"accountNo_", "age_", "area_", "birthday_", "city_", "major_", "nickName_", "profilePicture_", "school_", "sex_", "signature_", "associationCount_", "fansCount_", "fellowUserCount_", "coverImg_", "characterType_", "constellation_", "isBlogger_", "isCommunity_", "province_", "userId_", "userCode_", "styleLabels_", "circleLabels_", "userMobile_", "recentPhotos_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u001a\u0000\u0000\u0001\u001a\u001a\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0004\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0007\u0013\u0007\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208\u0018\u0208\u0019\u0208\u001a\u0208", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<UserInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            UserInfo defaultInstance = new UserInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(UserInfo.class, defaultInstance);
        }
    }
}
