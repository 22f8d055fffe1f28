/*
 * Sets the dispatcher field of MessageHandlerService from a stored Provider. The per-instance path
 * rejects a null service, while the static helper fetches from any provider it is given.
 */
package com.brasanor.mlapp.push.firebase;

import com.brasanor.mlapp.push.presentation.PushNotificationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageHandlerService_MembersInjector implements MembersInjector<MessageHandlerService> {
  private final Provider<PushNotificationDispatcher> dispatcherProvider;

  public MessageHandlerService_MembersInjector(Provider<PushNotificationDispatcher> dispatcherProvider) {  
    // This check runs only when Java assertions are enabled.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<MessageHandlerService> create(Provider<PushNotificationDispatcher> dispatcherProvider) {  
      return new MessageHandlerService_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(MessageHandlerService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dispatcher = dispatcherProvider.get();
  }

  public static void injectDispatcher(MessageHandlerService instance, Provider<PushNotificationDispatcher> dispatcherProvider) {  
    // Unlike injectMembers, this does no null check on the instance, so a null one fails on the
    // field write.
    instance.dispatcher = dispatcherProvider.get();
  }
}
