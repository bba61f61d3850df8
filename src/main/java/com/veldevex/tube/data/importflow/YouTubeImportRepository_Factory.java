/*
 * Builds YouTubeImportRepository objects for a javax.inject dependency graph from four Provider
 * inputs. create only stores the providers. Each get call then pulls one fresh value from every
 * provider and hands them to newInstance, which calls the constructor. Whether repositories or
 * their dependencies are shared therefore depends entirely on what the providers return.
 */
package com.veldevex.tube.data.importflow;

import com.veldevex.tube.data.local.FavoritesRepository;
import com.veldevex.tube.data.subscriptions.SubscriptionRepository;

import app.auth.AccountRepository;

import javax.inject.Provider;

public final class YouTubeImportRepository_Factory implements Provider {
    /**
     * The provider fields are raw, so typing happens only through the casts in get.
     */
    private final Provider importApiProvider;
    private final Provider subscriptionRepositoryProvider;
    private final Provider favoritesRepositoryProvider;
    private final Provider accountRepositoryProvider;

    private YouTubeImportRepository_Factory(Provider importApiProvider, Provider subscriptionRepositoryProvider, Provider favoritesRepositoryProvider, Provider accountRepositoryProvider) {
        this.importApiProvider = importApiProvider;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static YouTubeImportRepository_Factory create(Provider importApiProvider, Provider subscriptionRepositoryProvider, Provider favoritesRepositoryProvider, Provider accountRepositoryProvider) {
        return new YouTubeImportRepository_Factory(importApiProvider, subscriptionRepositoryProvider, favoritesRepositoryProvider, accountRepositoryProvider);
    }

    /**
     * Lets callers that already hold the four dependencies build a repository without any
     * providers.
     */
    public static YouTubeImportRepository newInstance(ImportApi importApi, SubscriptionRepository subscriptionRepository, FavoritesRepository favoritesRepository, AccountRepository accountRepository) {
        return new YouTubeImportRepository(importApi, subscriptionRepository, favoritesRepository, accountRepository);
    }

    @Override // javax.inject.Provider
    public YouTubeImportRepository get() {
        // A provider yielding the wrong type throws ClassCastException here. The argument order
        // must match the constructor: import API, subscription repository, favorites repository,
        // account repository.
        return newInstance((ImportApi) this.importApiProvider.get(), (SubscriptionRepository) this.subscriptionRepositoryProvider.get(), (FavoritesRepository) this.favoritesRepositoryProvider.get(), (AccountRepository) this.accountRepositoryProvider.get());
    }
}
