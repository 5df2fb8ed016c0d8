/*
 * Static helpers that each write one dependency into one field of the application instance, with
 * no return value and no checks. None of them reads the instance or calls another, so they can run
 * in any order, and calling one twice keeps the last value. Parameter and method names do not
 * match the field that is set: injectStorage sets analyticsManager, and injectDatabase sets
 * imageFromCDNHelper. Go by the assignment, not the name.
 */
package app.inject;

import app.repository.AppInfoProvider;
import app.repository.EndpointConfig;
import app.repository.StringResources;

import analytics2.AppAnalyticsManager;


import dagger.android.DispatchingAndroidInjector;

import app.payment.SbpPaymentProvider;

import app.state.AnalyticsManager;

import app.state.FeatureFlagsManager;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.data.GalvenorManager;
import ru.cynetro.chitaigorod.data.MobileServicesCheckManager;

import coroutines.ImageUrlBuilder;

/**
 * The application class lives in another package, so every field assigned below must stay public
 * for these writes to compile.
 */
public final class ApplicationMembersInjector {
  public static void injectStorage(ChitaiGorodApplication instance, AnalyticsManager storage) {
    instance.analyticsManager = storage;
  }

  public static void injectAnalytics(ChitaiGorodApplication instance, AppAnalyticsManager analytics) {
    instance.appAnalyticsManager = analytics;
  }

  public static void injectDataRepository(ChitaiGorodApplication instance,
      AppInfoProvider dataRepository) {
    instance.appInfoRepository = dataRepository;
  }

  public static void injectLogger(ChitaiGorodApplication instance,
      DispatchingAndroidInjector<Object> logger) {
    instance.dispatchingAndroidInjector = logger;
  }

  public static void injectLocalStore(ChitaiGorodApplication instance, EndpointConfig localStore) {
    instance.endpointRepository = localStore;
  }

  public static void injectNetwork(ChitaiGorodApplication instance, FeatureFlagsManager network) {
    instance.featureFlagsManager = network;
  }

  public static void injectDatabase(ChitaiGorodApplication instance, ImageUrlBuilder database) {
    instance.imageFromCDNHelper = database;
  }

  public static void injectSession(ChitaiGorodApplication instance, GalvenorManager session) {
    instance.galvenorManager = session;
  }

  public static void injectEventBus(ChitaiGorodApplication instance, MobileServicesCheckManager eventBus) {
    instance.mobileServicesCheckManager = eventBus;
  }

  public static void injectImageLoader(ChitaiGorodApplication instance, StringResources imageLoader) {
    instance.resourcesRepository = imageLoader;
  }

  /**
   * Like every method here, this stores the argument as given, including null. Nothing here
   * ensures it runs before the field is first read.
   */
  public static void injectPushService(ChitaiGorodApplication instance, SbpPaymentProvider pushService) {
    instance.sbpPaymentProvider = pushService;
  }
}
