/* The values selected in one feed filter group, e.g. {"gender": {"selected": ["2"]}}. */
package lokal.feature.matrimony.datamodels.filters.send

data class MatrimonySelectedFilterGroup(val selected: List<String>? = null)
