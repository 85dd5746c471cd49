/*
 * Renders a home-screen section made of a header row, with a bold title and a "View All" button,
 * above a horizontally scrolling row of category entries. The button and every entry report
 * through the same onNavigateToCategory callback. The button passes the literal "all", while
 * entries receive the callback as is, so CategoryListItem decides what they pass. Categories are
 * read from a State, so a new list value recomposes the row.
 */
package com.brasatia.buyer.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.brasatia.buyer.data.CategoryItem

/**
 * Declared on LazyItemScope, so it can only be called where that receiver is in scope, such as a
 * lazy list's item block.
 */
@Composable
internal fun LazyItemScope.CategoriesItem(
    categories: State<List<CategoryItem>>,
    onNavigateToCategory: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16 dp horizontal padding matches the LazyRow contentPadding, so the title lines up
        // with the first category entry.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Explore Categories",
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
                TextButton(
                    onClick = { onNavigateToCategory("all") },
                    content = { Text(text = "View All") },
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // Content padding, unlike a padding modifier, lets entries scroll across the edges while
        // the first and last entries rest 16 dp inset. spacedBy puts 12 dp only between entries,
        // not at the ends.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = {
                items(categories.value) { category ->
                    CategoryListItem(
                        item = category,
                        onClick = onNavigateToCategory,
                    )
                }
            },
        )
    }
}
