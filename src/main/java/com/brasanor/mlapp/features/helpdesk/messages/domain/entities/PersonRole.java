package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

/**
 * Enumerates three role constants with no extra data or behavior.
 */
public enum PersonRole {

    MARKETPLACE_SELLER,
    MAGAZINE_LUIZA,
    CLIENT

}
