/*
 * Holds a chat user's id, avatar, nickname and signature, set once in the constructor; only the id
 * and nickname have getters.
 */
package com.eldaria.as_pet_club.chat;

/**
 * 聊天用户: id, 头像, 昵称, 签名
 */
public class TIMUser {
    String _id;
    String _head;
    String _name;
    String _sign;

    public TIMUser(String id, String head, String name, String sign) {
        _id = id;
        _head = head;
        _name = name;
        _sign = sign;
    }

    public String get_id() {
        return _id;
    }

    public String get_name() {
        return _name;
    }

    @Override
    public String toString() {
        // The text form leaves out the signature.
        return "TIMUser{_id=" + _id + ", _head=" + _head + ", _name=" + _name + "}";
    }
}
