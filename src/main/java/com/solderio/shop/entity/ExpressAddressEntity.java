/*
 * Wraps one AddressNameEntity and one RefundMsgEntity by reference. Both are null until their
 * setters run, and the getters return the same instances that were set.
 */
package com.solderio.shop.entity;

public class ExpressAddressEntity {

    private AddressNameEntity address_name;
    private RefundMsgEntity refund_info;
    public void setAddress_name(AddressNameEntity address_name){
        this.address_name = address_name;
    }
    public AddressNameEntity getAddress_name(){
        return this.address_name;
    }
    public void setRefund_info(RefundMsgEntity refund_info){
        this.refund_info = refund_info;
    }
    public RefundMsgEntity getRefund_info(){
        return this.refund_info;
    }

}
