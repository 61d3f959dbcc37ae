package app.bible.translation

/**
 * A fetched translation. chapters maps each zip entry's "start-end" range of chapter numbers
 * (0 to 1188 over the whole Bible, both ends included) to those chapters' verse texts, in order.
 */
class TranslationData(
        val translation: TranslationInfo,
        val books: List<String>,
        val shortNames: List<String>,
        val chapters: Map<Pair<Int, Int>, List<List<String?>?>?>
)
