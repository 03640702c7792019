/*
 * Builds CreateProjectPresenter objects on demand from three providers: a ProjectsSource, a
 * GoogleAnalyticsHelper and a ScreenRecorder. The constructor and the static create method only
 * store the providers, so nothing is resolved while the factory is being set up. Each get call
 * then pulls one value from every provider and passes the three values to the presenter
 * constructor.
 */
package com.cyritro.mouserApplication.ui.createproject;

import com.cyritro.mouserApplication.data.local.projects.ProjectsSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateProjectPresenter_Factory implements Factory<CreateProjectPresenter> {
  public final Provider<ProjectsSource> projectsSourceProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public CreateProjectPresenter_Factory(Provider<ProjectsSource> projectsSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    this.projectsSourceProvider = projectsSourceProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  /**
   * Each call constructs a new presenter and looks up all three dependencies again. If any
   * provider throws, no presenter is returned.
   */
  @Override
  public CreateProjectPresenter get() {
    return new CreateProjectPresenter(projectsSourceProvider.get(), googleAnalyticsHelperProvider.get(), screenRecorderProvider.get());
  }

  /**
   * Same result as the constructor, but typed as the Factory interface.
   */
  public static Factory<CreateProjectPresenter> create(
      Provider<ProjectsSource> projectsSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    return new CreateProjectPresenter_Factory(projectsSourceProvider, googleAnalyticsHelperProvider, screenRecorderProvider);
  }
}
