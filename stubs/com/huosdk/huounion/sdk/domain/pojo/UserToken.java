// Stand-in for the HuoUnion union SDK (a sign-in and billing service that is not available here).
package com.huosdk.huounion.sdk.domain.pojo;

public class UserToken {
    public String cp_mem_id;
    public String cp_user_token;
}
