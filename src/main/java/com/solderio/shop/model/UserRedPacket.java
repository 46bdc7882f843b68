package com.solderio.shop.model;

public class UserRedPacket extends BaseModel {
}
