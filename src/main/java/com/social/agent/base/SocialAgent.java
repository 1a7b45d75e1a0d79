package com.social.agent.base;

/**
 * Base of the social network agents (login, share, invite) that SocialManager keeps.
 */
public abstract class SocialAgent {
}
