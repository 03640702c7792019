/*
 * Builds ProjectAddPartPresenter for Dagger from providers of the projects source, screen recorder
 * and analytics helper. Every get() call queries all three providers and constructs a new
 * presenter.
 */
package com.cyritro.mouserApplication.ui.projectaddpart;

import com.cyritro.mouserApplication.data.local.projects.ProjectsSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectAddPartPresenter_Factory implements Factory<ProjectAddPartPresenter> {
  public final Provider<ProjectsSource> projectsSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public ProjectAddPartPresenter_Factory(
      Provider<ProjectsSource> projectsSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {  
    this.projectsSourceProvider = projectsSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public ProjectAddPartPresenter get() {  
    // The arguments are passed in the constructor's order: projects source, screen recorder,
    // analytics helper.
    return new ProjectAddPartPresenter(
        projectsSourceProvider.get(),
        screenRecorderProvider.get(),
        googleAnalyticsHelperProvider.get());
  }

  public static Factory<ProjectAddPartPresenter> create(
      Provider<ProjectsSource> projectsSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {  
    // Only stores the providers; nothing is resolved until get() is called.
    return new ProjectAddPartPresenter_Factory(projectsSourceProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }
}
