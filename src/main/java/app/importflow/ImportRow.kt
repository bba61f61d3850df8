package app.importflow

/** A row of the import review list: a group [Header] or a [Candidate]. */
sealed interface ImportRow
