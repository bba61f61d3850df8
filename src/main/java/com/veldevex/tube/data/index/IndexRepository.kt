package com.veldevex.tube.data.index

/** The backend's content index (only the type the extractor area needs). */
class IndexRepository
