// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), used because the real one isn't served on
// Maven Central. An online status of a user; the stand-in reports none, the type is only
// passed around.
package com.tencent.imsdk.v2;

public class V2TIMUserStatus {
}
