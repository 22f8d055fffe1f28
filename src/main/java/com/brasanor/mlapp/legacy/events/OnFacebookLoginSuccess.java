/*
 * Carries the SocialInfo passed to the constructor, stored under the name info; getInfo returns it
 * unchanged.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.bean.SocialInfo;

public class OnFacebookLoginSuccess {

    private SocialInfo info;

    public OnFacebookLoginSuccess(SocialInfo socialInfo) {
        this.info = socialInfo;
    }

    public SocialInfo getInfo() {
        return info;
    }
}
