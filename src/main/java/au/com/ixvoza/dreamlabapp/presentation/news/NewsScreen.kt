/*
 * Renders a scrollable grid of news cards, each showing an image, a date and a title. NewsScreen
 * observes the view model's items and passes them, along with a tablet flag from resources, to the
 * stateless NewsScreenContent. NewsScreenContent lays the items out and draws each one with
 * NewsItem. A tap on a card sends that item's id back up through onItemClick to
 * viewModel.openItem.
 */
package au.com.ixvoza.dreamlabapp.presentation.news

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.util.setImageUrl
import au.com.ixvoza.dreamlabapp.util.ui.rememberImageRequest
import coil.compose.AsyncImage

@Composable
fun NewsScreen(
    viewModel: NewsViewModel
) {
    // remember(viewModel) fetches the items LiveData once per view model instead of on every
    // recomposition. The empty-list initial value means the grid renders with no cells until the
    // first emission arrives.
    val items by remember(viewModel) { viewModel.items }.observeAsState(emptyList())
    NewsScreenContent(
        isTablet = booleanResource(id = R.bool.is_tablet),
        items = items,
        onItemClick = {
            viewModel.openItem(it)
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NewsScreenContent(
    modifier: Modifier = Modifier,
    isTablet: Boolean,
    items: List<NewsViewModel.Item>,
    onItemClick: (Int) -> Unit,
) {
    // The column count comes only from the resource flag. For example, 5 items on a tablet form 3
    // rows, with one cell in the last row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (isTablet) 2 else 1),
        modifier = modifier.background(MaterialTheme.colors.background)
    ) {
        // Keying each cell by id lets animateItem move the cell when the list reorders
        // and keeps its state with the item. It requires ids to be unique within the list, since
        // the grid rejects duplicate keys.
        items(items, key = { it.id }) { item ->
            NewsItem(
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.new_margin_md), vertical = dimensionResource(id = R.dimen.new_margin_md)).animateItem(),
                newsimageUrl = item.imageUrl,
                title = item.title,
                dateText = item.date,
                onClick = { onItemClick(item.id) }
            )
        }
    }
}

@Composable
fun NewsItem(
    modifier: Modifier = Modifier,
    newsimageUrl: String,
    title: String,
    dateText: String,
    onClick: () -> Unit,
) {
    // clickable comes before the caller's modifier, so the padding passed in sits inside the
    // clickable area and widens the tap target around the card.
    Column(
        modifier = Modifier.clickable(onClick = onClick).then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_corners)),
            elevation = 4.dp,
        ) {
            // The image fills the card's width at a fixed 240dp height. Crop scales it to cover
            // that box and trims the overflow evenly around the centre.
            AsyncImage(
               model = rememberImageRequest {
                   data(newsimageUrl)
                   crossfade(true)
               }, contentDescription = title,
               contentScale = ContentScale.Crop, alignment = Alignment.Center,
               modifier = Modifier.fillMaxWidth().height(240.dp).semantics {
                   // Puts the URL into the semantics tree so the node can be matched by its image
                   // URL.
                   setImageUrl(newsimageUrl)
               }
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.new_margin_md)))
        // The date is upper-cased before display, so "3 March" is shown as "3 MARCH".
        Text(text = dateText.uppercase(), color = colorResource(id = R.color.textColorSecondary), style = MaterialTheme.typography.caption)
        // Long titles are cut at three lines and end in an ellipsis, which keeps the card heights
        // in a row bounded.
        Text(text = title, style = MaterialTheme.typography.h5, maxLines = 3, overflow = TextOverflow.Ellipsis)
    }

}

@Preview
@Composable
private fun NewsItemPreview() {
    DreamLabTheme {
        DreamLabTheme {

        }
    }
}
