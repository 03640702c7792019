/*
 * Builds ProjectPresenter for Dagger from five providers covering projects, cart, DataManager,
 * screen recording and analytics. Each get() call pulls a value from every provider and constructs
 * a new presenter, so any sharing depends on the providers' own scoping. The static create method
 * wraps the constructor.
 */
package com.cyritro.mouserApplication.ui.project;

import com.cyritro.mouserApplication.data.local.cart.CartSource;
import com.cyritro.mouserApplication.data.local.projects.ProjectsSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectPresenter_Factory implements Factory<ProjectPresenter> {
  public final Provider<ProjectsSource> projectsSourceProvider;

  public final Provider<CartSource> cartSourceProvider;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public ProjectPresenter_Factory(
      Provider<ProjectsSource> projectsSourceProvider,
      Provider<CartSource> cartSourceProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.projectsSourceProvider = projectsSourceProvider;
    this.cartSourceProvider = cartSourceProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public ProjectPresenter get() {
    // The arguments follow the ProjectPresenter constructor order: projects source, cart source,
    // DataManager, screen recorder, analytics helper. Since all five types differ, a mismatch with
    // the constructor fails to compile.
    return new ProjectPresenter(
        projectsSourceProvider.get(),
        cartSourceProvider.get(),
        dataManagerProvider.get(),
        screenRecorderProvider.get(),
        googleAnalyticsHelperProvider.get());
  }

  /**
   * Each call returns a new factory holding the given providers; no presenter is built until get()
   * is called.
   */
  public static Factory<ProjectPresenter> create(
      Provider<ProjectsSource> projectsSourceProvider,
      Provider<CartSource> cartSourceProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new ProjectPresenter_Factory(
        projectsSourceProvider,
        cartSourceProvider,
        dataManagerProvider,
        screenRecorderProvider,
        googleAnalyticsHelperProvider);
  }
}
