// Stand-in for the HuoUnion union SDK (a sign-in and billing service that is not available here).
package com.huosdk.huounion.sdk.pay;

public class Order {
    int isStandard;
    String currency;
    String cpOrderId;
    float productPrice;
    String productId;
    int productCnt;
    String productName;
    String productDesc;
    String ext;

    public void setIsStandard(int isStandard) {
        this.isStandard = isStandard;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductCnt(int productCnt) {
        this.productCnt = productCnt;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "order " + cpOrderId + " " + productName + " x" + productCnt + " price " + productPrice + " " + currency;
    }
}
