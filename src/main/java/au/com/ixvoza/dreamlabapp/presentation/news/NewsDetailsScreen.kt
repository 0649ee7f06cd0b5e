/*
 * Renders one news article: the screen observes the view model's loading flag, HTML and error
 * event as Compose state, keeps a single WebView alive across recompositions, and reloads it
 * whenever the HTML changes. The WebView factory also reports the device's WebView package to the
 * caller once, when the view is created. A progress indicator covers the page while loading is
 * true, and each new error event raises an alert through the context.
 */
package au.com.ixvoza.dreamlabapp.presentation.news

import android.content.pm.PackageInfo
import android.os.Build
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.util.showGenericErrorAlert

/**
 * The article's HTML in a WebView under a top bar with a back icon; a progress indicator shows
 * while the article loads, and a failed load opens the generic error bulletin.
 */
@Composable
fun NewsDetailsScreen(
    viewModel: NewsDetailsViewModel,
    onNavIconTapped: () -> Unit,
    onWebViewInfo: (PackageInfo?) -> Unit,
) {
    // remember keeps the same LiveData for a given view model; the initial true shows the spinner
    // until the first value arrives.
    val loading by remember(viewModel) { viewModel.loading }.observeAsState(true)
    // Null until the view model posts HTML, and update below skips loading while it is null.
    val htmlData by remember(viewModel) { viewModel.htmlData }.observeAsState()
    val errorEvent by remember(viewModel) { viewModel.errorEvent }.observeAsState()
    val context = LocalContext.current

    // Keyed on the event object, so the alert is raised once per new event rather than on every
    // recomposition.
    LaunchedEffect(errorEvent) {
        errorEvent?.content?.let { context.showGenericErrorAlert() }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onNavIconTapped) {
                        Icon(
                            painter = painterResource(R.drawable.ic_news_details_back),
                            contentDescription = stringResource(R.string.news_details_back),
                        )
                    }
                },
                backgroundColor = colorResource(R.color.appbar),
            )
        },
    ) { paddings ->
        Box(
            modifier = Modifier
                .padding(paddings)
                .fillMaxSize(),
        ) {
            // factory runs once per view; update runs after it and again whenever htmlData
            // changes, because it reads that state.
            AndroidView(
                factory = { ctx ->
                    WebView(ctx).also {
                        // The WebView provider is known once a WebView exists.
                        onWebViewInfo(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WebView.getCurrentWebViewPackage() else null
                        )
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { webView ->
                    // The view model hands the HTML on Base64-encoded.
                    htmlData?.let { webView.loadData(it, "text/html", "base64") }
                },
            )
            // Drawn after the WebView in the same Box, so it sits on top of the page.
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
